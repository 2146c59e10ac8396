/*
 * Singly linked node holding a runnable and the executor to run it on; EMPTY holds neither.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutionNode {
    public static final ExecutionNode EMPTY = new ExecutionNode(null, null);
    public final Runnable runnable;
    public final Executor executor;
    public ExecutionNode next;

    public ExecutionNode(ListenerRunnable runnable, ListenerExecutor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}

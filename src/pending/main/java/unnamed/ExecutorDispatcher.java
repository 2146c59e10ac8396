/*
 * Stores an executor, a callback and a delay in milliseconds for dispatching. The shared logger is
 * named after the Dispatcher interface, not after this class.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements Dispatcher {

    public static final Logger4 LOG = LoggerProvider.getLogger(Dispatcher.class.getName());

    public final Executor executor;
    public final DispatchCallback callback;
    public final long delayMillis;

    public ExecutorDispatcher(Executor executor,
                              DispatchCallback callback,
                              long delayMillis) {
        this.executor = executor;
        this.callback = callback;
        this.delayMillis = delayMillis;
    }
}

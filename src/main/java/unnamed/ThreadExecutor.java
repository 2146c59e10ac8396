/*
 * Runs every submitted task on a newly started thread, with no pooling or queueing.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        new Thread(command).start();
    }
}

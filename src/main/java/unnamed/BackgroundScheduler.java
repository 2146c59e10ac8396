/*
 * Runs tasks on a shared cached thread pool, which starts threads when none are idle and reuses
 * idle ones. The threads are daemon threads named app-background, so they don't keep the process
 * alive.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs app tasks on a background thread; disposing of a scheduled task cancels it. */
public final class BackgroundScheduler {
    public static final BackgroundScheduler shared = new BackgroundScheduler();

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "app-background");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundScheduler() {
    }

    public Disposable schedule(Runnable task) {
        Future<?> future = executor.submit(task);
        // With the second argument true, disposing cancels the future and interrupts the task if
        // it is already running.
        return Disposable.fromFuture(future, true);
    }
}

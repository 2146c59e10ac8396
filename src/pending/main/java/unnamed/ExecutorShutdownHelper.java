/*
 * Stops an executor in two stages: shutdown to refuse new tasks, then a bounded wait, then
 * shutdownNow if tasks are still running or the wait is interrupted.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdownHelper extends ShutdownBase {

    public final ExecutorService executor;
    public final String name;
    public final TimeUnit unit;
    public final long timeout;

    public ExecutorShutdownHelper(String name, ExecutorService executor, TimeUnit unit) {
        this.name = name;
        this.executor = executor;
        // The wait is fixed at 2 of the given unit, for example two seconds for TimeUnit.SECONDS.
        timeout = 2L;
        this.unit = unit;
    }

    @Override
    public final void shutdownExecutor() {
        ExecutorService executor = this.executor;
        try {
            Log.isLoggable("FirebaseCrashlytics", 3);
            executor.shutdown();
            // awaitTermination returns false on timeout, and shutdownNow then interrupts the tasks
            // still running.
            if (!executor.awaitTermination(timeout, unit)) {
                Log.isLoggable("FirebaseCrashlytics", 3);
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            String.format(Locale.US, "Interrupted while waiting for %s to shut down. Requesting immediate shutdown.", name);
            Log.isLoggable("FirebaseCrashlytics", 3);
            executor.shutdownNow();
        }
    }
}

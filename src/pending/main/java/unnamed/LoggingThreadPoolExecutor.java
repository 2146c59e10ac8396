package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LoggingThreadPoolExecutor extends ThreadPoolExecutor
{
    /**
     * Logs a task that ended with an exception, together with its root cause,
     * unless the root cause is an interruption.
     *
     * @param r the runnable that has completed
     * @param t the exception that caused termination, or null if
     *          execution completed normally
     */
    @Override
    public final void afterExecute(Runnable r, Throwable t)
    {
        // For tasks passed through submit(), the exception is held in the Future and t is null
        // here, so nothing is logged.
        super.afterExecute(r, t);
        if (t != null) {
            Throwable rootCause = ResourceUtils.getRootCause(t);
            // Tasks whose root cause is an interruption end silently.
            if (rootCause instanceof InterruptedException) {
                return;
            }

            // Logged under the DefaultExecutor logger, not this class.
            Logs.forClass(DefaultExecutor.class).warn("Thread terminated " + r + " abruptly with exception: " + t);
            Logs.forClass(DefaultExecutor.class).warn("Root cause: " + rootCause);
        }
    }

    public LoggingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                     BlockingQueue workQueue, ThreadFactory threadFactory,
                                     RejectedExecutionHandler handler)
    {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }
}

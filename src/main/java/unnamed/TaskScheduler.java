/*
 * Contract for running a ScheduledTask later and returning its ScheduledFuture, which can be
 * cancelled or waited on.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface TaskScheduler {
    ScheduledFuture schedule(ScheduledTask task);
}

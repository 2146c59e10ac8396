/*
 * Immutable holder for a timeout value and a retry delay, both measured in the same TimeUnit.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeoutConfig {
    public final long retryDelay;
    public final TimeUnit timeUnit;
    public final long timeoutValue;

    /**
     * The argument order is timeout, then retry delay, then unit, which differs from the field
     * order.
     */
    public TimeoutConfig(long timeoutValue, long retryDelay, TimeUnit timeUnit) {
        this.timeoutValue = timeoutValue;
        this.retryDelay = retryDelay;
        this.timeUnit = timeUnit;
    }
}

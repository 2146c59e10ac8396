/*
 * Feature experiment read from the Firebase Performance time-limit configuration key.
 */
package unnamed;

public final class PerfTimeLimit extends FeatureExperiment {

    public static PerfTimeLimit instance;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.TimeLimitSec";
    }
}

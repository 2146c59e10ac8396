/*
 * Supplies FeatureExperiment with the Firebase Performance session-sampling class name and the key
 * of its sampling percentage; instance is a shared static slot.
 */
package unnamed;

public final class SessionSamplingRate extends FeatureExperiment {
    public static SessionSamplingRate instance;

    @Override
    public final String getClassName() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }

    @Override
    public final String getSamplingKey() {
        return "sessions_sampling_percentage";
    }
}

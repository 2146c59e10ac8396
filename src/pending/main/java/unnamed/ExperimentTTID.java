/*
 * Lazily created singleton config flag naming the app-start TTID experiment; getInstance is
 * synchronized, so concurrent first calls share one instance.
 */
package unnamed;

public final class ExperimentTTID extends PerfConfigFlag {
    public static ExperimentTTID instance;

    public static synchronized ExperimentTTID getInstance() {
        if (instance == null) {
            instance = new ExperimentTTID();
        }
        return instance;
    }

    @Override
    public final String getExperimentName() {
        return "experiment_app_start_ttid";
    }

    @Override
    public final String getName() {
        return "com.google.firebase.perf.ExperimentTTID";
    }
}

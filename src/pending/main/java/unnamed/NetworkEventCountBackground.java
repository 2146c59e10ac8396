/*
 * A feature experiment whose network event name is a fixed Firebase Performance constant; instance
 * is a static field for sharing one object.
 */
package unnamed;

public final class NetworkEventCountBackground
    extends FeatureExperiment
{
    public static NetworkEventCountBackground instance;

    @Override
    public final String getNetworkEventName() {
        return "com.google.firebase.perf.NetworkEventCountBackground";
    }
}

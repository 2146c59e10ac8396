// Stand-in for Firebase's performance monitoring (not served): the app starts it at launch; it
// records that it runs and measures nothing.
package unnamed;

public final class AppFeature {
    public static final LogTree logger = AppLogger.forest;

    private volatile boolean started;

    public void start() {
        if (!started) {
            started = true;
            logger.d("Performance monitoring started");
        }
    }

    public boolean isStarted() {
        return started;
    }
}

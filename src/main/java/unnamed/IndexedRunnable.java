package unnamed;

/**
 * Posted work. 2: LifecycleHandler's follow-up 200 ms after the app's visibility changed, which
 * reports the change once it has settled.
 */
public final class IndexedRunnable implements Runnable {
    public final boolean visible;
    public final LifecycleHandler handler;
    public final int kind;

    public IndexedRunnable(boolean visible, LifecycleHandler handler, int kind) {
        this.visible = visible;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                if (handler.appVisible == visible) {
                    AppLogger.forest.tag("[activity:lf-handler]").d("app visible: %s", visible);
                }
                break;
            default:
                throw new IllegalStateException("Unknown runnable " + kind);
        }
    }
}

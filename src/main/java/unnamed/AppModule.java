package unnamed;

/** The app component's module for app-wide services; the mode is the one App passes. */
public final class AppModule {
    public final int mode;

    public AppModule(int mode) {
        this.mode = mode;
    }
}

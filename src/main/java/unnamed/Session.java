package unnamed;

/** A session of the given size with its settings. */
public final class Session {
    public final int size;
    public final ConfigDefaults defaults;

    public Session(int size, ConfigDefaults defaults) {
        this.size = size;
        this.defaults = defaults;
    }
}

package unnamed;

/** A script module of a device: its name and the file it is loaded from. */
public final class DefaultModule {
    public final String name;
    public final String filename;

    /** The module every device has: the STB API script. */
    public DefaultModule() {
        this("stb_api", "stb_api.js");
    }

    public DefaultModule(String name, String filename) {
        this.name = name;
        this.filename = filename;
    }

    @Override
    public String toString() {
        return "DefaultModule(" + name + ", " + filename + ")";
    }
}

/*
 * Pairs a jb4 config with a name, and holds a settable u36 sink plus a shared od logger.
 */
package unnamed;

public final class ConfigHolder {
    public static final od LOGGER = od.d();
    public final jb4 config;
    public u36 sink;
    public final String name;

    public ConfigHolder(jb4 config, String name) {
        this.name = name;
        this.config = config;
    }
}

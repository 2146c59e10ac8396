package unnamed;

/**
 * The firmware image a device reports: its API version, build number, date, description (the
 * image version text) and flags. PlatformHelper.createVersion216/218/220 make the known ones.
 */
public final class DeviceSettings {
    public final String version;
    public final int build;
    public final String date;
    public final String description;
    public final int flags;

    public DeviceSettings(String version, int build, String date, String description, int flags) {
        this.version = version;
        this.build = build;
        this.date = date;
        this.description = description;
        this.flags = flags;
    }
}

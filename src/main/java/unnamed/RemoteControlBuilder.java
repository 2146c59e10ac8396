/*
 * Collects enabled, device name and password through chained setters. Each setter returns the same
 * builder, and any field never set stays false or null.
 */
package unnamed;

/** Builder of the settings' RemoteControlSettings. */
public final class RemoteControlBuilder {
    public boolean enabled;
    public String deviceName;
    public String password;

    public RemoteControlBuilder enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public RemoteControlBuilder deviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public RemoteControlBuilder password(String password) {
        this.password = password;
        return this;
    }
}

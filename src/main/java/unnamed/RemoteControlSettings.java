/*
 * Mutable holder of the virtual remote control server's three settings, which Jackson maps under
 * enabled, device_name and password. Setters change an instance in place, and equals and hashCode
 * cover all three fields. As a result, a setter call changes how the instance compares and hashes.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * The settings of the virtual remote control server (settings columns rc_enabled, rc_device_name,
 * rc_password; "virtual_remote_control" in a backup).
 */
public final class RemoteControlSettings {
    @JsonProperty("enabled")
    private boolean enabled;
    @JsonProperty("device_name")
    private String deviceName;
    @JsonProperty("password")
    private String password;

    public RemoteControlSettings(@JsonProperty("enabled") boolean enabled, @JsonProperty("device_name") String deviceName,
            @JsonProperty("password") String password) {
        this.enabled = enabled;
        this.deviceName = deviceName;
        this.password = password;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof RemoteControlSettings)) {
            return false;
        }
        RemoteControlSettings other = (RemoteControlSettings) o;
        // Objects.equals counts two null device names, or two null passwords, as equal.
        return enabled == other.enabled && Objects.equals(deviceName, other.deviceName)
                && Objects.equals(password, other.password);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so settings that are equal always
        // hash alike.
        return Objects.hash(enabled, deviceName, password);
    }

    @Override
    public String toString() {
        // Prints only enabled and deviceName and leaves the password out, for example
        // RemoteControl(enabled=true, deviceName=Box).
        return "RemoteControl(enabled=" + enabled + ", deviceName=" + deviceName + ")";
    }
}

package unnamed;

/** A Wi-Fi network found by a scan. */
public final class WifiNetwork {
    public String ssid;
    public String capabilities;
    public int level;
    public int frequency;

    @Override
    public String toString() {
        return "WifiNetwork(ssid=" + ssid + ", capabilities=" + capabilities + ", level=" + level + ", frequency=" + frequency + ")";
    }
}

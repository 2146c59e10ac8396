package unnamed;

import android.net.wifi.WifiManager;

/** The one Wi-Fi multicast lock that direct udp/rtp streams hold while they play. */
public final class MulticastLockHolder {
    public static WifiManager.MulticastLock multicastLock;

    private MulticastLockHolder() {
    }
}

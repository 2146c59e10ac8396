package com.telvovia.stbemu;

import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * The host's Wi-Fi multicast lock (see robolectric.properties): Robolectric builds it without its
 * binder, and the framework's toString then fails where the app logs the lock it releases.
 */
@Implements(WifiManager.MulticastLock.class)
public class ShadowNamedMulticastLock extends ShadowWifiManager.ShadowMulticastLock {
    @Implementation
    @Override
    public String toString() {
        return "MulticastLock(held: " + isHeld() + ")";
    }
}

/*
 * Returns the SSID of the given WifiInfo with every double-quote character removed, or an empty
 * string when the info is null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.net.wifi.WifiInfo;

import java.util.ArrayList;

import kotlin.text.Regex;

public final class WifiSsidProvider extends Lambda implements Function0 {

    final WifiInfo wifiInfo;

    public WifiSsidProvider(WifiInfo info) {
        super(0);
        this.wifiInfo = info;
    }

    @Override
    public final Object invoke() {
        WifiInfo info = this.wifiInfo;
        if (info != null) {
            ArrayList timezones = SettingsInitializer.timezones;

            // A null SSID also yields ""; otherwise Regex.replace strips every quote, so
            // "\"Home\"" becomes Home, and quotes inside the name are stripped too.
            String ssid = info.getSSID();
            // the SSID is reported in double quotes
            return ssid != null ? new Regex("\"").replace(ssid, "") : "";
        } else {
            return "";
        }
    }
}

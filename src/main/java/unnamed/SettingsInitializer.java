package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * The STB environment that a portal reads and writes for the profile in use (gSTB.GetEnv and the
 * stored portal values): values the portal stored, else the profile's own values under their STB
 * names. Changes to the video mode are saved to the profile.
 */
public final class SettingsInitializer {
    /** The time zones a portal can choose from. */
    public static final ArrayList<String> timezones = new ArrayList<>(Arrays.asList(TimeZone.getAvailableIDs()));

    public final Profile profile;
    public final ProfileRepository profileRepository;
    public final ConfigAccessor configAccessor;

    public SettingsInitializer(Context context, Profile profile, ProfileRepository profileRepository,
            PortalDataRepositoryImpl portalRepository) {
        this.profile = profile;
        this.profileRepository = profileRepository;
        this.configAccessor = new ConfigAccessor(portalRepository, profile.getId(), this, "stb");
        configAccessor.registerGetter("graphicres", new ResolutionWidthProvider(this));
        configAccessor.registerAccessor("tvsystem", new TvSystemProvider(this), new VideoResolutionHandler(this));
        configAccessor.registerGetter("udpxy_url", new UdpxyUrlSupplier(this));
        configAccessor.registerGetter("uuid", new UuidSupplier(this));
        configAccessor.registerGetter("proxy_port", new HttpProxyPortFunction(this));
        configAccessor.registerGetter("vendor", new HardwareVendorProvider(this));
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        configAccessor.registerGetter("wifi_ssid", new WifiSsidProvider(wifiInfo));
    }
}

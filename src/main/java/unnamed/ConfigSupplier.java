/*
 * Builds a default configuration object chosen by an integer type. Type 0 produces a settings
 * object with fixed defaults; any other type produces a one-element list holding a default profile
 * built from the context. For type 0, the volume flag is taken from the device: it is true on a
 * device reporting the TV feature, when the audio volume is fixed, when a known vendor entry
 * matches, or when the audio service is unavailable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import java.util.Collections;
import java.util.function.Supplier;

public final class ConfigSupplier
implements Supplier {
    /**
     * Selects what get() builds: 0 gives a settings object, and any other value gives a
     * single-profile list.
     */
    public final int type;
    public final Context context;

    public ConfigSupplier(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object get() {
        int type = this.type;
        Context context = this.context;
        switch (type) {
            case 0: {
                SettingsBuilder settingsBuilder = new SettingsBuilder();
                SettingsBuilder profileBuilder = settingsBuilder.profileId(1L);
                // Starts false; only the device checks below can switch it to true.
                boolean useSystemVolume = false;
                profileBuilder.prevVersionCode(0).versionCode(20012032).modName("googleplay_pro").appLanguage("default");
                settingsBuilder.settingsPasswordProtected(false).settingsPassword("0000").controlsDisplayTimeout(5000)
                        .autoStartOnBoot(false);
                RemoteControlBuilder remoteControlBuilder = new RemoteControlBuilder().enabled(true).deviceName(Build.MODEL).password("");
                settingsBuilder.remoteControl(new RemoteControlSettings(remoteControlBuilder.enabled, remoteControlBuilder.deviceName, remoteControlBuilder.password));
                settingsBuilder.videoAspectRatio(AspectRatio.SURFACE_16_9).hideNavigationBar(true).alwaysShowOverlayButtons(true)
                        .screenOrientation("sensor").pauseMediaInBackground(true);
                settingsBuilder.networkEnableCache(true).networkCacheSize(20480);
                settingsBuilder.softKeyboardIm(0);
                settingsBuilder.keyboardType(0);
                settingsBuilder.browserScalingMode(0);
                settingsBuilder.useRecommendationService(false);
                settingsBuilder.upnpEnabled(false).isFirstStart(true);
                settingsBuilder.pipModeOnPause(false);
                Intrinsics.checkNotNullParameter(context, "context");
                // Example: on a phone with adjustable volume and no matching vendor entry, the
                // flag stays false; on a device with the TV feature it becomes true without the
                // audio service being queried.
                if (context.getPackageManager().hasSystemFeature("com.google.android.tv")) {
                    AppLogger.forest.d("Use fixed volume level on TV");
                    useSystemVolume = true;
                } else {
                    AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
                    if (audioManager != null) {
                        boolean volumeFixed = audioManager.isVolumeFixed();
                        AppLogger.forest.d("audio volume fixed: %s", volumeFixed);
                        // anyMatch stops at the first vendor entry that matches; an empty vendor
                        // list contributes false, leaving only the fixed-volume result.
                        if (volumeFixed || ConfigImpl.KNOWN_VENDORS.stream().anyMatch(new IndexedPredicate(12))) {
                            useSystemVolume = true;
                        }
                    } else {
                        // If the audio service cannot be obtained, the code falls back to the
                        // system volume level instead of leaving the flag false.
                        AppLogger.forest.w("Cannot get audio service");
                        useSystemVolume = true;
                    }
                }
                // The derived flag is applied only after every fixed default above has been set on
                // the same builder.
                settingsBuilder.useSystemVolumeLevel(useSystemVolume).tempDirForUpdates("");
                settingsBuilder.useMediaSessions(true);
                return settingsBuilder.build();
            }
            default:
                // Every type other than 0 lands here, including negative values, and returns an
                // immutable list with exactly one profile.
                return Collections.singletonList(ConfigImpl.createDefaultProfile(context));
        }
    }
}

/*
 * Supplies the TV system name for the profile's video resolution. It logs the resolution and takes
 * the first VideoMode whose resolution equals it. It returns that mode's TV system, or "Auto" when
 * no mode matches or the matching mode has no TV system.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.Iterator;

public final class TvSystemProvider extends Lambda implements Function0 {
    final SettingsInitializer settingsInitializer;

    public TvSystemProvider(SettingsInitializer settingsInitializer) {
        super(0);
        this.settingsInitializer = settingsInitializer;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        String videoResolution = this.settingsInitializer.profile.getVideoResolution();
        // getVideoResolution must not return null, or this check throws a NullPointerException.
        Intrinsics.checkNotNullExpressionValue(videoResolution, "getVideoResolution(...)");
        AppLogger.forest.d(StringFormats.concat("videoModeToTvSystem(", videoResolution, ")"));
        Iterator it = VideoMode.all().iterator();
        Object obj;
        // Linear search that stops at the first match, so when several modes share a resolution,
        // the earliest in VideoMode.all() wins.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((VideoMode) obj).getResolution(), videoResolution)) {
                break;
            }
        }
        VideoMode videoMode = (VideoMode) obj;
        String tvSystem = videoMode != null ? videoMode.getTvSystem() : null;
        if (tvSystem == null) {
            tvSystem = "Auto";
        }
        AppLogger.forest.d("", tvSystem);
        return tvSystem;
    }
}

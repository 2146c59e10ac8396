/*
 * Takes one argument, writes it into the shared profile as its video resolution, and then saves
 * that profile.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Stores the chosen video resolution in the profile and saves it.
public final class VideoResolutionHandler extends Lambda implements Function1 {

    final SettingsInitializer settingsInitializer;

    public VideoResolutionHandler(SettingsInitializer initializer) {
        super(1);
        this.settingsInitializer = initializer;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a String; any other type throws ClassCastException before the
        // profile changes.
        String resolution = (String) value;
        this.settingsInitializer.profile.setVideoResolution(resolution);
        ((ProfileRepositoryImpl) this.settingsInitializer.profileRepository).save(this.settingsInitializer.profile);
        return Unit.INSTANCE;
    }
}

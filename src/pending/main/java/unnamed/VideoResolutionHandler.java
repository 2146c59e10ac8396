package unnamed;

// Stores the chosen video resolution in the profile and saves it.
public final class VideoResolutionHandler extends xt2 implements ex1 {

    final SettingsInitializer settingsInitializer;

    public VideoResolutionHandler(SettingsInitializer initializer) {
        super(1);
        this.settingsInitializer = initializer;
    }

    /**
     * Sets the resolution on the in-memory profile first, then saves the whole profile. A
     * non-String value fails the cast before anything changes.
     */
    @Override
    public final Object b(Object value) {
        String resolution = (String) value;
        this.settingsInitializer.profile.setVideoResolution(resolution);
        ((ProfileStore) this.settingsInitializer.profileRepository).save(this.settingsInitializer.profile);
        return u86.a;
    }
}

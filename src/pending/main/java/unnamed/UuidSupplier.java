package unnamed;

public final class UuidSupplier extends xt2 implements cx1 {

    final SettingsInitializer settingsInitializer;

    public UuidSupplier(SettingsInitializer initializer) {
        super(0);
        this.settingsInitializer = initializer;
    }

    /**
     * Reads the profile at each call, so it reflects the current profile.
     */
    @Override
    public final Object d() {
        return this.settingsInitializer.profile.getUuid();
    }
}

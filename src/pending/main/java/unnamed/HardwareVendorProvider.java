package unnamed;

public final class HardwareVendorProvider extends Lambda implements Function0 {
    final initializer profile;

    public HardwareVendorProvider(initializer mobileAdsSchedulerInitializer) {
        super(0);
        this.profile = mobileAdsSchedulerInitializer;
    }

    @Override
    public final Object invoke() {
        return this.profile.profile.getHardwareVendor();
    }
}

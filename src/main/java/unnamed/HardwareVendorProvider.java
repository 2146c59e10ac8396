/*
 * Zero-argument function that, each time it is invoked, reads getHardwareVendor() from the profile
 * of the SettingsInitializer it was given.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HardwareVendorProvider extends Lambda implements Function0 {
    final SettingsInitializer profile;

    public HardwareVendorProvider(SettingsInitializer mobileAdsSchedulerInitializer) {
        super(0);
        this.profile = mobileAdsSchedulerInitializer;
    }

    @Override
    public final Object invoke() {
        return this.profile.profile.getHardwareVendor();
    }
}

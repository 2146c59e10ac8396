/*
 * Supplies the udpxy URL from the settings initializer's profile, reading it again on every invoke
 * so that later profile changes are seen.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UdpxyUrlSupplier extends Lambda implements Function0 {
    final SettingsInitializer settingsInitializer;

    public UdpxyUrlSupplier(SettingsInitializer settingsInitializer) {
        super(0);
        this.settingsInitializer = settingsInitializer;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        return this.settingsInitializer.profile.getUdpxyUrl();
    }
}

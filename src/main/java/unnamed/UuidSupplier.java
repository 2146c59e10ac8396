/*
 * Supplies the UUID of the profile held by the given SettingsInitializer, reading it again on each
 * invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UuidSupplier extends Lambda implements Function0 {

    final SettingsInitializer settingsInitializer;

    public UuidSupplier(SettingsInitializer initializer) {
        super(0);
        this.settingsInitializer = initializer;
    }

    @Override
    public final Object invoke() {
        // The profile is looked up at call time, so a profile replaced after construction is the
        // one read.
        return this.settingsInitializer.profile.getUuid();
    }
}

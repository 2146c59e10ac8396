/*
 * Zero-argument Kotlin function that reads the HTTP proxy port from the settings initializer's
 * profile each time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HttpProxyPortFunction extends Lambda implements Function0
{
    final SettingsInitializer settingsInitializer;

    public HttpProxyPortFunction(SettingsInitializer settingsInitializer)
    {
        super(0);
        this.settingsInitializer = settingsInitializer;
    }

    @Override
    public final Object invoke()
    {
        // The profile is read at call time, so the current port is returned, not one captured at
        // construction.
        return this.settingsInitializer.profile.getHttpProxyPort();
    }
}

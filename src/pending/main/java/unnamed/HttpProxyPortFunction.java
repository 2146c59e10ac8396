package unnamed;

/**
 * Supplies the HTTP proxy port from the settings profile, read afresh on each call to d.
 */
public final class HttpProxyPortFunction extends xt2 implements cx1
{
    final SettingsInitializer settingsInitializer;

    public HttpProxyPortFunction(SettingsInitializer settingsInitializer)
    {
        this.settingsInitializer = settingsInitializer;
        super(0);
    }

    @Override
    public final Object d()
    {
        return this.settingsInitializer.profile.getHttpProxyPort();
    }
}

package unnamed;

import android.content.Context;

/**
 * Every get builds a new PlayerHelperImpl. Nothing is cached between calls.
 */
public final class DbManagerFactory implements Factory {
    public final Provider contextProvider;
    public final Provider settingsProvider;
    public final Provider dataProvider;
    public final Provider cacheProvider;
    public final Provider clockProvider;

    public DbManagerFactory(Provider contextProvider, Provider settingsProvider, Provider dataProvider, Provider cacheProvider, Provider clockProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
        this.cacheProvider = cacheProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        PlayerHelperImpl mDbManager;
        // The context is resolved at once. Data, cache and clock are handed over as Lazy wrappers
        // rather than resolved here.
        Context context = (Context) contextProvider.get();
        SettingsStore settings = (SettingsStore) settingsProvider.get();
        Lazy data = ProviderUtils.lazy(dataProvider);
        Lazy cache = ProviderUtils.lazy(cacheProvider);
        Lazy clock = ProviderUtils.lazy(clockProvider);


        mDbManager = new PlayerHelperImpl(context, data, cache, clock);

        return mDbManager;
    }
}

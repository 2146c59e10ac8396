/*
 * Builds a MediaPlayerHelperImpl for dependency injection: the context and settings providers are
 * queried on every get, while the data, cache and clock providers are passed on wrapped as Lazy
 * handles.
 */
package unnamed;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Every get builds a new MediaPlayerHelperImpl. Nothing is cached between calls.
 */
public final class MediaPlayerHelperFactory implements Provider {
    public final Provider contextProvider;
    public final Provider settingsProvider;
    public final Provider dataProvider;
    public final Provider cacheProvider;
    public final Provider clockProvider;

    public MediaPlayerHelperFactory(Provider contextProvider, Provider settingsProvider, Provider dataProvider, Provider cacheProvider, Provider clockProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
        this.cacheProvider = cacheProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        MediaPlayerHelperImpl mDbManager;
        Context context = (Context) contextProvider.get();
        Object settings = settingsProvider.get();
        // DoubleCheck.lazy defers each provider until the helper first calls get on the handle,
        // then returns that same instance on later calls, so each of these three is resolved at
        // most once per helper.
        Lazy data = DoubleCheck.lazy(dataProvider);
        Lazy cache = DoubleCheck.lazy(cacheProvider);
        Lazy clock = DoubleCheck.lazy(clockProvider);


        mDbManager = new MediaPlayerHelperImpl(context, data, cache, clock);

        return mDbManager;
    }
}

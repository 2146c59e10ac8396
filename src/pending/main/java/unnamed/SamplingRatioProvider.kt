/*
 * Supplies a sampling ratio from two sources. Locally stored settings are preferred over settings
 * obtained through SettingsFetcher, with 1.0 as the fallback. The constructor builds both
 * providers from the registry's application context. refresh loads the local provider and then the
 * fetched one, and getSamplingRatio reads only what they last loaded.
 */
package unnamed

import android.content.Context

internal class SamplingRatioProvider(
    registry: Registry,
    fetchContext: WorkerContext,
    settingsContext: WorkerContext,
    identityProvider: IdentityProvider
) {
    private val primaryProvider: SamplingProvider
    private val secondaryProvider: SamplingProvider

    init {
        val context: Context = registry.applicationContext
        val appInfo = ApplicationInfoFactory.create(registry)
        val localSettings = DataStoreProvider(context)
        val fetcher = SettingsFetcher(appInfo, fetchContext)
        val store = context.dataStore
        val fetchedSettings = FetchedSettingsProvider(settingsContext, identityProvider, appInfo, fetcher, store)
        primaryProvider = localSettings
        secondaryProvider = fetchedSettings
    }

    fun getSamplingRatio(): Double {
        val primaryRatio = primaryProvider.latestRatio()?.toDouble()
        // A null value or one outside 0..1 is skipped. For example, a local 1.5 falls through to
        // the fetched value, and if that is also unusable the result is 1.0.
        if (primaryRatio != null && primaryRatio in 0.0..1.0) {
            return primaryRatio
        }
        val secondaryRatio = secondaryProvider.latestRatio()?.toDouble()
        if (secondaryRatio != null && secondaryRatio in 0.0..1.0) {
            return secondaryRatio
        }
        return 1.0
    }

    suspend fun refresh() {
        primaryProvider.load()
        secondaryProvider.load()
    }

    companion object {
        private val Context.dataStore by Checks.createDelegate(DataStoreNames.settings)
    }
}

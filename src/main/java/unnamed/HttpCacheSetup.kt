/*
 * Installs an OkHttp disk cache on the given client builder, sized from the stored network cache
 * setting and kept in an "http" folder under the app cache directory. If building the cache
 * throws, it shows an error dialog on the main thread, then turns the cache setting off and saves
 * it, so later setups skip the cache.
 */
package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.OkHttpClient

class HttpCacheSetup(
    private val settingsRepository: SettingsRepositoryImpl,
    private val context: Context,
    private val builder: OkHttpClient.Builder
) {

    suspend fun setup() {
        // The setting is multiplied by 1024 to get bytes, e.g. 512 becomes 524288.
        val size: Int = settingsRepository.settings.networkCacheSize * 1024

        // A zero or negative size leaves the builder without any cache.
        if (size <= 0) {
            AppLogger.forest.d("Cache size is <= 0. Don't use cache")

            return
        }

        val dir = File(context.cacheDir.toString() + "/http")

        // A failed mkdirs only logs a warning; the cache is still created below.
        if (!dir.exists() && !dir.mkdirs()) {
            AppLogger.forest.w("Cannot create web cache directory %s", dir.absolutePath)
        }

        AppLogger.forest.d("Cache directory %s, size: %d bytes", dir.absolutePath, size)

        try {
            builder.cache(Cache(dir, size.toLong()))
        } catch (e: Exception) {
            AppLogger.forest.e(e)

            // The dialog is built on the main dispatcher because it is UI work.
            withContext(Dispatchers.Main) { CacheDirErrorDialog(context) }

            settingsRepository.settings.isNetworkEnableCache = false
            settingsRepository.storage.save(settingsRepository.settings)
        }
    }
}

package unnamed

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Checks the update list server for app updates. The list is JSON:
 * {"updates":[{"version_id":..,"version_name":..,"hash":..,"update_size":..,"flavor":..,
 * "platforms":["arm64-v8a",..],"news":{"en":"..",..}},..]}. Updates built for the device's ABI and
 * newer than the installed version are stored with their news; the time of the last successful
 * check goes to "last_check_timestamp".
 */
class AppUpdateManager(
    private val context: Context,
    @JvmField val settingsRepository: SettingsRepositoryImpl,
    @JvmField val updatesRepository: UpdatesRepository,
    @JvmField val newsRepository: NewsRepository,
) {
    private val mapper = ObjectMapper()

    /** Returns the updates for [abi] newer than the installed version, ignored ones left out. */
    @Throws(IOException::class)
    fun checkForUpdates(abi: String): List<AppUpdate> {
        val url = updatesRepository.updateListUrl()
        AppLogger.forest.d("Checking updates at %s for %s", url, abi)
        val connection = URL(url).openConnection() as HttpURLConnection
        val root = try {
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("Update list: HTTP " + connection.responseCode)
            }
            connection.inputStream.use { mapper.readTree(it) }
        } finally {
            connection.disconnect()
        }
        val installed = installedVersion()
        val now = System.currentTimeMillis()
        val result = ArrayList<AppUpdate>()
        for (node in root.path("updates")) {
            val platforms = Converters.toPlatforms(node.path("platforms").joinToString(",") { it.asText() })
            // Only updates built for the ABI and newer than the installed version are stored.
            if (!platforms.supports(abi) || node.path("version_id").asLong() <= installed) continue
            val parsed = AppUpdate(0, node.path("version_id").asInt(), node.path("version_name").asText(),
                node.path("hash").asText(), node.path("update_size").asLong(), node.path("flavor").asText(),
                platforms, false, now)
            val id = updatesRepository.updatesDao.insertOrGet(parsed)
            val news = LinkedHashMap<String, String>()
            node.path("news").fields().forEach { news[it.key] = it.value.asText() }
            newsRepository.newsDao.replaceNews(id, news)
            if (!updatesRepository.updatesDao.isIgnored(id)) {
                result.add(AppUpdate(id, parsed.versionId, parsed.versionName, parsed.hash, parsed.updateSize,
                    parsed.flavor, platforms, false, now))
            }
        }
        context.getSharedPreferences("update_settings", Context.MODE_PRIVATE).edit()
            .putLong("last_check_timestamp", now).apply()
        AppLogger.forest.i("%d update(s) available", result.size)
        return result
    }

    private fun installedVersion(): Long = try {
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
    } catch (e: Exception) {
        0L
    }
}

package unnamed

import android.content.Context
import com.telvovia.stb.emu.pro.R

/**
 * The stored app updates (table app_updates) and where the update list is served: the
 * "update_list_url" entry of the "update_settings" preferences, by default R.string.update_list_url.
 */
class UpdatesRepository(private val context: Context, @JvmField val updatesDao: AppUpdateDao) {

    fun updateListUrl(): String =
        context.getSharedPreferences("update_settings", Context.MODE_PRIVATE)
            .getString("update_list_url", null) ?: context.getString(R.string.update_list_url)

    /** The APK of an update is served beside the list, named by its hash. */
    fun downloadUrl(update: AppUpdate): String = updateListUrl().substringBeforeLast('/') + "/" + update.hash + ".apk"

    fun setIgnored(id: Long, ignored: Boolean) = updatesDao.setIgnored(id, ignored)
}

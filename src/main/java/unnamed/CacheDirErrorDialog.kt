/*
 * Loads a warning title and the cache-directory error message from resources, then shows them in a
 * message dialog posted to the UI thread.
 */
package unnamed

import android.content.Context
import com.telvovia.stb.emu.pro.R

suspend fun CacheDirErrorDialog(
    context: Context
) {
    val title = context.getString(R.string.warning_title)
    val message = context.getString(R.string.error_cannot_create_network_cache_directory_message)
    runOnUiThread(context) {
        UiUtils.showMessageDialog(context, title, message)
    }
}

/*
 * Shows an error dialog for the exception on the main thread, from any coroutine context.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.reportError(exception: Exception) {
    withContext(Dispatchers.Main) { WebViewErrorDialog(this@reportError, exception).show() }
}

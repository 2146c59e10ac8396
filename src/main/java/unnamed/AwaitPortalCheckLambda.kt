package unnamed

import android.app.Activity
import android.net.Uri
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The host-not-found dialog's portal check: once the profile's portal host answers, the dialog
 * closes with RESULT_OK, and the main screen loads the portal again.
 */
class AwaitPortalCheckLambda(private val dialog: HostNotFoundDialog, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (dialog.isFinishing) {
            return
        }
        val uri = Uri.parse(dialog.args.profile.portalUrl.trim())
        val available = withContext(Dispatchers.IO) {
            try {
                checkServerAvailable(uri)
                true
            } catch (e: ServerUnavailableException) {
                AppLogger.forest.d("portal still not available: %s", e.message)
                false
            }
        }
        if (available && !dialog.isFinishing) {
            AppLogger.forest.i("portal %s is available", uri)
            dialog.setResult(Activity.RESULT_OK)
            dialog.finish()
        }
    }
}

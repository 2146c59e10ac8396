package unnamed

import android.app.Activity
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.SaveHostUrlContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The host-not-found dialog's "save URL and reload portal": the entered URL goes into the profile,
 * then the dialog closes with RESULT_OK, and the main screen loads the portal from it.
 */
class SaveAndReloadCoroutine(private val dialog: HostNotFoundDialog, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            SaveHostUrlContinuation(dialog, null).invokeSuspend(Unit)
        }
        AppLogger.forest.i("portal URL of profile %d saved", dialog.args.profile.id)
        dialog.setResult(Activity.RESULT_OK)
        dialog.finish()
    }
}

/*
 * Lets coroutine code await the host-not-found dialog's portal check. runPortalCheck hands its
 * continuation to HostNotFoundDialog.awaitPortalCheck, and NotFoundDialogCoroutine runs that check
 * as a suspend lambda bound to one dialog.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

suspend fun runPortalCheck(dialog: HostNotFoundDialog): Unit {
    suspendCoroutineUninterceptedOrReturn<Unit> { HostNotFoundDialog.awaitPortalCheck(dialog, it) }
}

/** The Retry button of the host-not-found dialog: checks the portal's host now. */
class NotFoundDialogCoroutine(private val dialog: HostNotFoundDialog, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runPortalCheck(dialog)
    }
}

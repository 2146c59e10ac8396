package unnamed

import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog

suspend fun runPortalCheck(dialog: HostNotFoundDialog): Unit {
    // Suspending wrapper so the dialog's portal check can run from a coroutine.
    HostNotFoundDialog.awaitPortalCheck(dialog)
}

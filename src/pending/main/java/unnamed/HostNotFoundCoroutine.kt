package unnamed

import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog

/**
 * This only suspends until awaitPortalCheck returns.
 */
suspend fun HostNotFoundDialog.HostNotFoundCoroutine() {
    awaitPortalCheck()
}

package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

/** OK presses OK on the portal and closes the quick menu. */
class OkClickAction(private val menu: ActivityQuickMenu) : () -> Unit {
    override fun invoke() {
        KeyClickAction(menu, RemoteKey.BTN_OK)()
        menu.finish()
    }
}

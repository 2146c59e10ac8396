package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

/** Shows the soft keyboard on the portal and closes the quick menu. */
class KeyboardClickAction(private val menu: ActivityQuickMenu) : () -> Unit {
    override fun invoke() {
        (menu.webViewManager as WebViewManagerImpl).showKeyboard()
        menu.finish()
    }
}

package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

/** A remote key button of the quick menu sends its key to the portal on top. */
class KeyClickAction(private val menu: ActivityQuickMenu, private val key: RemoteKey) : () -> Unit {
    override fun invoke() {
        menu.restartStateObserver()
        val view = (menu.webViewManager as WebViewManagerImpl).activeWebView()
        if (view == null) {
            AppLogger.forest.w("No portal to send %s to", key)
            return
        }
        (view as BrowserWebView).sendKey(key)
    }
}

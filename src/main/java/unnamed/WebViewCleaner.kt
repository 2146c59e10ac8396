/*
 * Tears down every live web view by clearing its chrome client, removing its JS interfaces on the
 * main thread, detaching it from the container and destroying it. It then empties the stack and
 * resets the counter.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebViewCleaner(private val manager: WebViewManager) {
    suspend fun clean() {
        for (it in manager.getAliveWebViews()) {
            val webView = it as PortalWebView
            AppLogger.forest.d("clean()")
            webView.webChromeClient = null
            withContext(Dispatchers.Main) { RemoveJsInterfacesCoroutine(webView) }
            manager.container.removeView(webView)
            webView.destroy()
        }
        manager.webViewStack.clear()
        manager.webViewCounter = 0
    }
}

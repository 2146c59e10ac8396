/*
 * Disposes of the web view with the given id in a WebViewManagerImpl. The view is removed from the
 * stack and the view now on top of the stack becomes the top view. The view is then cut off from
 * its chrome client and JS interfaces, removed from the container and finally destroyed. An
 * unknown id does nothing.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WebViewManagerImpl.disposeWebView(id: Int) {
    val webView = findWebViewById(id)
    webView?.let {
        removeFromStack(webView)
        if (webViewStack.isNotEmpty()) {
            // Stack entries are references; if the entry's view has been reclaimed, the top view
            // is left unchanged.
            val refWebView = webViewStack.peek()?.get()
            if (refWebView != null) {
                setTopWebView(refWebView)
            }
        }

        val portalWebView = webView as PortalWebView
        AppLogger.forest.d("clean()")
        portalWebView.webChromeClient = null
        // JS interfaces are removed on the Main dispatcher, since WebView calls belong on the UI
        // thread.
        withContext(Dispatchers.Main) {
            RemoveJsInterfacesCoroutine(portalWebView)
        }

        AppLogger.forest.d("Removing WebView from activity")
        // The view is detached from the container before destroy() is called on it.
        container.removeView(webView as View)
        AppLogger.forest.d("Destroying WebView...")
        portalWebView.destroy()
    }
}

/*
 * Handles page events for a PortalWebView. It logs console output and reacts to three known error
 * messages. It answers alerts and unload prompts without showing any UI, and it passes window
 * creation and closing to a WebViewManager. The view and the manager are held through soft
 * references, so each handler first checks that they are still reachable and backs off if they are
 * not. Console messages are always reported as handled.
 */
package unnamed

import android.net.Uri
import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.lang.ref.SoftReference

class WebViewChromeClient(
    webView: PortalWebView,
    webViewManager: WebViewManager,
    private val config: ConfigImpl
) : WebChromeClient() {

    /**
     * Soft references let the view and the manager be reclaimed under memory pressure while this
     * client is still registered, so get() can return null.
     */
    private val webViewRef = SoftReference(webView)
    private val webViewManagerRef = SoftReference(webViewManager)

    override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
        val message = cm.message()
        val webView = webViewRef.get()
        if (webView == null) {
            AppLogger.forest.w("WebView not set!")
            return true
        }
        when (cm.messageLevel()) {
            ConsoleMessage.MessageLevel.ERROR -> {
                AppLogger.forest.e("ERROR <%s> [%d]: %s", cm.sourceId(), cm.lineNumber(), message)
                when {
                    message == null -> {}
                    message.startsWith("Not allowed to load local resource: file:///home/web/") -> {
                        val portal = config.profile.portalUrl
                        // Cut the portal URL before the first '/' after its scheme, unless there is
                        // none or it is the last character, e.g. "http://host/stb/" becomes "http://host".
                        var newHost = portal
                        val i = portal.indexOf('/', portal.indexOf("://") + 3)
                        if (i != -1 && i != newHost.length - 1) {
                            newHost = newHost.substring(0, i)
                        }
                        // skip the "Not allowed..." prefix to get the requested resource
                        val href = message.substring(53)
                        val uri = Uri.parse(href)
                        val path = uri.lastPathSegment ?: return true
                        // Only page-like paths are reopened; other blocked resources, such as
                        // images, are only logged.
                        if (path.endsWith(".php") || path.endsWith(".html") || path.endsWith("/")) {
                            val manager = webViewManagerRef.get() ?: return true
                            // The load runs on IO in the manager's scope, so this callback returns
                            // without waiting for it.
                            manager.coroutineScope.launch(Dispatchers.IO) {
                                webView.openLocalResource(newHost, uri)
                            }
                        }
                    }
                    // This error is answered with a dialog suggesting the user reselect the
                    // profile or restart; the dialog is posted to the UI thread.
                    message.startsWith("Uncaught Error") && message.contains("NPMethod called on non-NPObject") -> {
                        val ctx = webView.context
                        runOnUiThread(ctx) {
                            UiUtils.showMessageDialog(
                                ctx,
                                "Initialization error!",
                                "An error occupied during API initialization. You may need to select profile once again or restart App!"
                            )
                        }
                    }
                    // The netscape branch shows a toast, stops the load, injects a stub
                    // netscape.security.PrivilegeManager whose enablePrivilege only logs, waits
                    // briefly and reloads the current URL.
                    message.startsWith("Uncaught ReferenceError") && message.contains("netscape is not defined") -> {
                        UiUtils.showToast(webView.context, "[Bug in portal]: reloading...")

                        webView.stopLoading()
                        AppLogger.forest.d("Fixing netscape bug...")
                        val netscapeBugFixScript =
                            "netscape = {security: {PrivilegeManager: {enablePrivilege: function(name){console.log('netscape.enablePrivilege')}}}};"
                        webView.runJavaScript(netscapeBugFixScript)
                        // little delay before loading
                        try {
                            // The sleep blocks whichever thread delivered the console message for
                            // 300 ms; if the sleep is interrupted, the interrupt is logged and the
                            // reload still happens.
                            Thread.sleep(300)
                        } catch (e: InterruptedException) {
                            AppLogger.forest.e(e)
                        }
                        // Without a current URL nothing is reloaded, and the message is still
                        // reported as handled.
                        val url = webView.currentURL ?: return true
                        webView.loadUrl(url.toString() ?: return true)
                    }
                }
            }
            ConsoleMessage.MessageLevel.WARNING -> {
                AppLogger.forest.w("%s:%d %s", cm.sourceId(), cm.lineNumber(), message)
            }
            else -> {}
        }
        return true // we manually suppress messages
    }

    /**
     * Alerts are logged and confirmed at once, so no dialog appears and the page script continues.
     * False is returned only when the view is gone, which leaves the alert to WebView's default
     * handling.
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        AppLogger.forest.d("ALERT[%s]: %s", url, message)
        val webView = webViewRef.get()
        if (webView == null) {
            AppLogger.forest.w("WebView not assigned!")
            return false
        }
        result.confirm()
        webView.requestLayout()
        return true
    }

    override fun onJsBeforeUnload(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        AppLogger.forest.d(
            "web page unloading: %s, url: %s, message: '%s', result: %s",
            view,
            url,
            message,
            result
        )
        // Confirming lets the page unload without asking the user.
        result.confirm()
        return true
    }


    override fun onCloseWindow(window: WebView) {
        AppLogger.forest.d("close window %s", window)
        // The cast assumes every window closed here is a PortalView; any other WebView throws
        // ClassCastException.
        val wv = window as PortalView
        val manager = webViewManagerRef.get()
        // When the manager is gone, only the default close handling runs.
        if (manager != null) {
            manager.closeWebView(wv.webViewId)
        }
        super.onCloseWindow(window)
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        AppLogger.forest.d(
            "create window %s, dialog: %s, user gesture: %s, result: '%s'",
            view,
            isDialog,
            isUserGesture,
            resultMsg
        )
        val manager = webViewManagerRef.get()
        if (manager == null) {
            AppLogger.forest.e("Manager not set")
            return false
        }
        // runBlocking waits on the calling thread for the manager to create the window, so the
        // window can be handed back within this call.
        val newWindow = runBlocking {
            manager.createWebViewWindow(view)
        }

        // The new view is put into the transport before sendToTarget, which is how WebView
        // receives the popup's window; returning true tells WebView that a window was supplied.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = newWindow
        resultMsg.sendToTarget()
        // The new window becomes the top view only after it has been delivered.
        manager.setTopWebView(newWindow)

        AppLogger.forest.d(view.toString())
        AppLogger.forest.d(newWindow.toString())

        return true
    }
}

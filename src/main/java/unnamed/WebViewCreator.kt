/*
 * Resolves a URL into a web view through the bridge's manager. On success it makes the view the
 * top one and returns requestFocus's Boolean; on failure or any other result it returns Unit, and
 * it returns null when the bridge has no manager.
 */
package unnamed

suspend fun WebViewCreator(
    bridge: BrowserBridge, url: String
): Any? {
    val manager = bridge.webViewManager() ?: return null
    val job = resolveUrl(manager, bridge.context, url)

    return when (job) {
        is WebViewFailure -> {
            AppLogger.forest.w("Cannot create WebView")
            Unit
        }
        is WebViewSuccess -> {
            manager.setTopWebView(job.webView)
            job.webView.requestFocus()
        }
        else -> Unit
    }
}

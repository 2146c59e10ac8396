/*
 * Asks the web view for focus and returns whether it took it.
 */
package unnamed

suspend fun RequestFocusTask(webView: PortalWebView): Boolean {
    return webView.requestFocus()
}

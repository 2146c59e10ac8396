/*
 * Moves the host's portal web view forward in history, when present.
 */
package unnamed

internal fun GoForwardCoroutine(host: WebViewStopperHost) {
    val webView = host.portalWebView
    if (webView != null) {
        webView.goForward()
    }
}

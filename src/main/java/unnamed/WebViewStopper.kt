/*
 * Stops loading in the host's top web view, and does nothing when that view is null.
 */
package unnamed

class WebViewStopper(private val host: WebViewStopperHost) {
    suspend fun stop() {
        val topWebView = host.topWebView
        (topWebView as PortalWebView?)?.stopLoading()
    }
}

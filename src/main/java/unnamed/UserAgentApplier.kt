/*
 * Copies the web view's own userAgentString into its settings; a NullPointerException is logged
 * instead of thrown.
 */
package unnamed

class UserAgentApplier(private val webView: PortalWebView) {
    suspend fun apply() {
        try {
            webView.settings.userAgentString = webView.userAgentString
        } catch (e: NullPointerException) {
            AppLogger.forest.e(e)
        }
    }
}

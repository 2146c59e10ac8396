/*
 * Turns on file URL and content access in the web view's settings and logs the result.
 */
package unnamed

class FixAccessControlCoroutine(private val webView: PortalWebView) {

    suspend fun run() {
        try {
            with(webView.settings) {
                allowUniversalAccessFromFileURLs = true
                allowFileAccessFromFileURLs = true
                allowContentAccess = true
            }
            AppLogger.forest.i("Fixed Access Control")

        } catch (e: NullPointerException) {
            AppLogger.forest.e(e)
        }
    }
}

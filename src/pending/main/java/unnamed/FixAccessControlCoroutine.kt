package unnamed

class FixAccessControlCoroutine(private val webView: PortalWebView) {

    suspend fun run() {
        try {
            with(webView.settings) {
                allowUniversalAccessFromFileURLs = true
                allowFileAccessFromFileURLs = true
                allowContentAccess = true
            }
            AppLog.logger.info("Fixed Access Control")

        } catch (e: NullPointerException) {
            AppLog.logger.error(e)
        }
    }
}

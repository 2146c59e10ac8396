package unnamed

internal class WebViewConfigurer(private val portal: StbWebView) {

    suspend operator fun invoke(): StbWebViewClient {
        val chromeClient = StbWebChromeClient(portal, portal.getWebViewManager_2(), portal.config)
        portal.webChromeClient = chromeClient
        val webViewClient = StbWebViewClient(portal)
        portal.webViewClient = webViewClient
        // Only the web view client is returned; the chrome client is set on the portal only.
        return webViewClient
    }
}

/*
 * Attaches a new WebViewChromeClient and then a WebViewRequestClient to the portal, and returns
 * the request client it installed.
 */
package unnamed

internal class WebViewConfigurer(private val portal: PortalWebView) {

    suspend operator fun invoke(): WebViewRequestClient {
        val chromeClient = WebViewChromeClient(portal, portal.webViewManager, portal.config)
        portal.webChromeClient = chromeClient
        val webViewClient = WebViewRequestClient(portal)
        portal.webViewClient = webViewClient
        return webViewClient
    }
}

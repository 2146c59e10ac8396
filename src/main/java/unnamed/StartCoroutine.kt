/*
 * Launches a browser task that raises web view 1 to the top when the manager and view exist.
 */
package unnamed

fun StartCoroutine(browser: BrowserBridge) {
        browser.launchTask {
            (browser.webViewManager() as WebViewManager?)?.let { manager ->
                manager.findWebViewById(1)?.let {
                    manager.setTopWebView(it)
                }
            }
        }
    }

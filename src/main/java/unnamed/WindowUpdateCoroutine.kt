/*
 * Closes this window id's web view when a manager exists, reports true with the id, and returns
 * true.
 */
package unnamed

class WindowUpdateCoroutine(private val windowUpdater: BrowserBridge, private val windowId: Int) {

    suspend fun run(): Boolean {
        windowUpdater.webViewManager()?.let { (it as WebViewManagerImpl).closeWebView(windowId) }
        EventReporter.report(true, windowId)
        return true
    }
}

package unnamed

class WindowUpdateCoroutine(private val windowUpdater: WindowUpdater, private val windowId: Int) {

    suspend fun run(): Boolean {
        windowUpdater.webViewManager?.let { (it as WebViewManagerImpl).closeWebView(windowId) }
        ResultReporter.report(true, arrayOf<Any>(windowId))
        return true
    }
}

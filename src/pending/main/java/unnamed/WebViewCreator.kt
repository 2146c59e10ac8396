package unnamed

suspend fun WebViewCreator(
    bridge: BrowserBridge, url: String
): Any? {
    // Returns null without a manager, Unit on failure, and the focus result on success.
    val manager = bridge.findWebViewManager() ?: return null
    val job = manager.createNewWindow2(bridge.context, url)

    return when (job) {
        is WebViewFailure -> {
            AppLogger.forest.w("Cannot create WebView")
            Unit
        }
        is WebViewSuccess -> {
            manager.setTopWebView(job.msg)
            job.msg.requestFocus()
        }
    }
}

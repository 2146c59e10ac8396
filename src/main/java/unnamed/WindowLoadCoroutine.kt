package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** windowLoad(winId, url): loads url into the open web window winId; an unknown window is logged. */
class WindowLoadCoroutine(
    private val bridge: BrowserBridge,
    private val winId: Int,
    private val url: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val window = bridge.webViewManager()?.findWebViewById(winId)
        if (window == null) {
            AppLogger.forest.w("windowLoad: no window %d", winId)
            return
        }
        (window as PortalWebView).loadUrl(url)
    }
}

package unnamed

import dagger.Lazy
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.telvovia.stbemu.views.WebViewParent
import kotlinx.coroutines.CoroutineScope

/**
 * The app's window stack (the "web view manager" of the app component). MainActivity sets its
 * [scope] and [webViewParent] in onStart; the portal's component is set before each portal opens.
 */
class WebViewManagerImpl(config: Lazy<*>) : WebViewManager(config) {

    /** Builds the profile's portal windows; set when a profile's portal is opened. */
    var component: WebViewComponent? = null

    var scope: CoroutineScope
        get() = coroutineScope
        set(value) {
            coroutineScope = value
        }

    var webViewParent: WebViewParent
        get() = container as WebViewParent
        set(value) {
            container = value
        }

    override val jsApiComponent: JsApiComponent
        get() = checkNotNull(component) { "Web view component not set" }.jsApiComponent

    override fun createBrowserWebView(context: Context, manager: WebViewManager): PortalWebView {
        val webView = checkNotNull(component) { "Web view component not set" }.createWebView(context, manager)
        container.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return webView
    }

    override suspend fun createWebViewWindow(opener: WebView): PortalView =
        createWebView(opener.context, null, false)

    fun getWebView(webViewId: Int): PortalWebView? = findWebViewById(webViewId) as PortalWebView?

    fun activeWebView(): PortalView? = getTopWebView()

    fun getCurrentView(): PortalView? = getTopWebView()

    fun webViews(): List<PortalView> = getAliveWebViews()

    /** Makes the window the visible top one of the stack. */
    fun showWebView(webView: PortalView) {
        webView.visibility = android.view.View.VISIBLE
        setTopWebView(webView)
    }
}

package unnamed

import android.content.Context
import android.webkit.WebView

/**
 * The parts of the window stack that depend on the profile's web view component: making a new
 * portal window, opening a window that the page asks for, and the page's JavaScript API.
 */
interface WebViewController {
    /** The JavaScript API objects made for the current profile. */
    val jsApiComponent: JsApiComponent

    /** Makes a portal window, attached to the window parent and filled from the component. */
    fun createBrowserWebView(context: Context, manager: WebViewManager): PortalWebView

    /** Opens the window that a page asked for (window.open), on top of the stack. */
    suspend fun createWebViewWindow(opener: WebView): PortalView
}

package unnamed

/** Gives the portal window that is in front. */
interface WebViewHost {
    fun currentWebView(): PortalWebView?
}

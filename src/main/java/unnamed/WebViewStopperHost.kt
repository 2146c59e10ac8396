package unnamed

/** Gives the portal windows that navigation commands (stop, forward, reload) act on. */
interface WebViewStopperHost {
    /** The window of the portal itself. */
    val portalWebView: PortalWebView?

    /** The window in front. */
    val topWebView: PortalView?

    fun getPortalView(): PortalView?
}

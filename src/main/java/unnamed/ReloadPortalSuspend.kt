package unnamed

/**
 * Reloads the current portal view, if there is one.
 */
fun WebViewStopperHost.reloadPortal() {
    // Does nothing when no portal view exists; the call is null-safe.
    getPortalView()?.reload()
}

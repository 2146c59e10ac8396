package unnamed

/** Redraws the bridge's portal window, after the device's state changed. */
class RefreshDeviceHandler(private val bridge: StbBridge, private val tag: Any?) : Runnable {
    override fun run() {
        bridge.webView?.requestLayout()
    }
}

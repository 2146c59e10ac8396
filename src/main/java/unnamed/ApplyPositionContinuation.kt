/*
 * Moves the current web view to left/top; skips when none exists.
 */
package unnamed

fun WebViewHost.applyPosition(left: Int, top: Int) {
    currentWebView()?.moveWebView(left, top)
}

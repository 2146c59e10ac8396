package unnamed

import android.view.View

/** On leaving picture-in-picture with the player behind, the portal web view comes back to front. */
object BackToBrowserAction : (Any?) -> Unit {
    override fun invoke(webView: Any?) {
        val view = webView as View
        view.bringToFront()
        view.requestFocus()
    }
}

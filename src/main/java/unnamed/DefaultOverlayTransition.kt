package unnamed

import android.view.View

/** Shows and hides the overlay container at once. */
class DefaultOverlayTransition : OverlayTransition {
    override fun show(view: View, animate: Boolean) {
        view.visibility = View.VISIBLE
    }

    override fun hide(view: View, animate: Boolean) {
        view.visibility = View.GONE
    }
}

package unnamed

import android.view.View

/** How the overlay container appears and disappears. */
interface OverlayTransition {
    fun show(view: View, animate: Boolean)

    fun hide(view: View, animate: Boolean)
}

/*
 * Shows and hides a view by fading its alpha, or switches it at once when animate is false.
 */
package unnamed

import android.view.View

/** Fades the overlay container in and out when asked to animate. */
class AlternateOverlayTransition : OverlayTransition {
    override fun show(view: View, animate: Boolean) {
        // Cancelling stops a running fade-out, and its end action only runs when the animation
        // ends normally, so a view shown mid-hide doesn't turn GONE.
        view.animate().cancel()
        view.visibility = View.VISIBLE
        if (animate) {
            // Starts from fully transparent even if an earlier fade left the view partly visible.
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(DURATION).start()
        } else {
            view.alpha = 1f
        }
    }

    override fun hide(view: View, animate: Boolean) {
        view.animate().cancel()
        if (animate) {
            view.animate().alpha(0f).setDuration(DURATION).withEndAction { view.visibility = View.GONE }.start()
        } else {
            view.visibility = View.GONE
        }
    }

    companion object {
        /**
         * 250 milliseconds.
         */
        private const val DURATION = 250L
    }
}

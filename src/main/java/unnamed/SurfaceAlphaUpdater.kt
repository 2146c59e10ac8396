/*
 * Applies an alpha value to the surface chosen by window number: 0 sets it on the web view, 1
 * hands the video view's background drawable to a DrawableAlphaSetter task, and other numbers do
 * nothing.
 */
package unnamed

class SurfaceAlphaUpdater(
    private val owner: StbBridge,
    private val winNum: Int,
    private val alpha: Int
) {

    suspend fun update() {
        when (winNum) {
            0 -> {
                // A null web view makes this a no-op.
                owner.webView?.alphaColor = alpha
            }

            1 -> {
                AppLogger.forest.d("fAlpha = %d", alpha)

                // Without a background drawable, only a warning is logged.
                owner.videoView?.surfaceBackground
                    ?.also { drawable ->
                        owner.launchTask { DrawableAlphaSetter(drawable, alpha) }
                    }
                    ?: run { AppLogger.forest.w("sView.getBackground() is NULL") }
            }
        }
    }
}

/*
 * Forwards size and position to the bridge's video view, doing nothing when no view is set.
 */
package unnamed

class PlayerViewportUpdate(
    private val bridge: StbBridge,
    private val xsize: Int,
    private val ysize: Int,
    private val x: Int,
    private val y: Int,
) {

    suspend operator fun invoke() {
        this.bridge.videoView?.setViewport(xsize, ysize, x, y)
    }
}

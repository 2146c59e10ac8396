package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * SetPIG's work on the main thread: state 1 puts the video in full screen; any other state takes it
 * out and places the video window at (x, y).
 */
class ScaleStateTask(
    private val bridge: StbBridge,
    private val state: Int,
    private val x: Int,
    private val y: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val player = bridge.videoView ?: return
        if (state == 1) {
            player.isFullScreen = true
            player.updateVideoSize()
        } else {
            player.isFullScreen = false
            player.setWindowPosition(x, y)
        }
    }
}

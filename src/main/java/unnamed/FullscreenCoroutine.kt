package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The page's fullscreen setter: switches the current player in or out of full screen, on the main thread. */
class FullscreenCoroutine(
    private val bridge: WebPlayerBridge,
    private val fullScreen: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main.immediate) {
            val player = bridge.videoView ?: return@withContext
            player.isFullScreen = fullScreen
            player.updateVideoSize()
        }
    }
}

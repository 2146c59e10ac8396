/*
 * Parses a viewport JSON string and applies its size and position to the video view; input that
 * can't be parsed only logs a warning.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WebPlayerBridge.setViewport(viewportStr: String, clipStr: String) {
    AppLogger.forest.i("setViewport: %s, clipStr: %s", viewportStr, clipStr)
    val viewportResult: ViewportComponent? = BridgeJson.parseJson(this, viewportStr, ViewportComponent::class.java)
    if (viewportResult != null) {
        // Main.immediate runs at once when already on the main thread; a null videoView makes this
        // a no-op.
        withContext(Dispatchers.Main.immediate) { videoView?.setViewport(viewportResult.width, viewportResult.height, viewportResult.x, viewportResult.y) }
        return
    }
    AppLogger.forest.w("Viewport is null")
}

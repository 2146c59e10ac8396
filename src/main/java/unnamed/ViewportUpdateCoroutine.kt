/*
 * Stores a new viewport rectangle and passes it to viewportCallback on the Main dispatcher, but
 * only when it differs from the current one; it returns 0 either way.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun StbBridge.ViewportUpdateCoroutine(xsize: Int, ysize: Int, x: Int, y: Int): Int {
    val targetViewport = ViewportRect(x, y, xsize, ysize)
    AppLogger.forest.i("Current viewport: %s, target: %s", viewport, targetViewport)

    if (viewport != targetViewport) {
        viewport = targetViewport
        scope.launch(Dispatchers.Main) {
            viewportCallback(viewportRect(x, y, xsize, ysize))
        }
    } else {
        AppLogger.forest.w("Requested viewport is the same")
    }
    return 0
}

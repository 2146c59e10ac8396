package unnamed

/**
 * Callback for {@code window.resizeTo} JS API.
 * A zero width or height is rejected; otherwise the resize is handed on.
 * @param width new screen width.
 * @param height new screen height.
 */
suspend fun StbBridge.resizeWindow(width: Int, height: Int) {
    // Only an exact zero is rejected; negative sizes still reach applyWindowSize.
    if (width == 0 || height == 0) {
        AppLogger.forest.w("window.resizeTo(%s, %s) is forbidden", width, height)
        return
    }

    launchTask { applyWindowSize(width, height) }
}

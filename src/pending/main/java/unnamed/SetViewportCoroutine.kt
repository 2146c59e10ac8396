package unnamed

fun WebPlayerBridge.setViewport(viewportStr: String, clipStr: String) {
    // clipStr is only logged and plays no part in the lookup.
    logger.logInfo("setViewport: %s, clipStr: %s", viewportStr, clipStr)
    val viewportResult: ViewportResult? = ViewLookup.find(this, viewportStr, ViewportComponent::class.java)
    StringFormats.handleResult(viewportResult)
    logger.logWarn("Viewport is null")
}

/*
 * Window 0 launches BringToFrontAction with MappingFunction(19) and sets the video view's
 * isOnFront to false. Window 1 uses MappingFunction(20) and sets it to true. Other numbers do
 * nothing, and 0 is returned in every case.
 */
package unnamed

suspend fun windowFront(wNum: Int, bridge: StbBridge): Int {
    when (wNum) {
        0 -> {
            bridge.launchTask { BringToFrontAction.INSTANCE.invoke(MappingFunction(19).apply(bridge.context)) }
            bridge.videoView?.isOnFront = false
        }
        1 -> {
            bridge.launchTask { BringToFrontAction.INSTANCE.invoke(MappingFunction(20).apply(bridge.context)) }
            bridge.videoView?.isOnFront = true
        }
    }
    return 0
}

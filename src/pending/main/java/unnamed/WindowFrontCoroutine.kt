package unnamed

suspend fun windowFront(wNum: Int, bridge: StbBridge): Int {
    // Window numbers other than 0 and 1 do nothing; the result is always 0.
    when (wNum) {
        0 -> {
            bridge.runOnMain(FirstWindowTask(bridge, null))
            bridge.currentWindow()?.setOnFront(false)
        }
        1 -> {
            bridge.runOnMain(SecondWindowTask(bridge, null))
            bridge.currentWindow()?.setOnFront(true)
        }
    }
    return 0
}

package unnamed

internal suspend fun StbBridge.callHdmiConnect4() {
    // The cast requires HdmiControllerImpl; any other implementation throws ClassCastException.
    val lifecycle = hdmiController
    (lifecycle as HdmiControllerImpl).hdmi.channel
        .collect(HdmiStateCollector(this, 0))
}

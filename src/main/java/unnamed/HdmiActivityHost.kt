package unnamed

/** A screen that follows the display state of the HDMI controller (see connectHdmi). */
interface HdmiActivityHost {
    val hdmiController: HdmiController

    fun onHdmiEvent(event: Boolean)
}

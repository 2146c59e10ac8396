package unnamed

/** The state of the display the box shows on (see HdmiReceiver). */
interface HdmiController {
    val connection: HdmiConnection
}

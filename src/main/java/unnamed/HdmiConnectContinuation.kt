/*
 * Passes each HDMI connection event to onHdmiEvent, suspending until the flow ends.
 */
package unnamed

suspend fun HdmiActivityHost.connectHdmi() {
    hdmiController.connection.events.collect { event ->
        onHdmiEvent(event)
    }
}

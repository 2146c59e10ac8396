package unnamed

import kotlinx.coroutines.flow.drop

internal suspend fun StbBridge.callHdmiConnect() {
    // The display state replays its current value first; only its changes are events.
    val lifecycle = hdmiController
    lifecycle.connection.events.drop(1)
        .collect(HdmiStateCollector(this))
}

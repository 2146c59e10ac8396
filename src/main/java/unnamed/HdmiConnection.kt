package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the display is connected and on: true until HDMI is unplugged or the screen goes off. */
class HdmiConnection {
    val events = MutableStateFlow(true)
}

package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Hands the display's connection changes to the page as STB events (HDMI connected / disconnected). */
class HdmiStateCollector(private val bridge: StbBridge) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val code = if (value) StbEvents.HDMI_CONNECTED else StbEvents.HDMI_DISCONNECTED
        AppLogger.forest.d("HDMI connected: %s -> stbEvent %d", value, code)
        bridge.dispatchScript(StbEvents.script(code))
    }
}

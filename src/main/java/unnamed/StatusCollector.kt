package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Hands the player's state changes to the page as STB events. */
class StatusCollector(private val bridge: WebPlayerBridge) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val event = (value as? StateEvent)?.event ?: return
        val code = StbEvents.codeOf(event) ?: return
        AppLogger.forest.d("Player event %s -> stbEvent %d", event, code)
        bridge.dispatchScript(StbEvents.script(code))
    }
}

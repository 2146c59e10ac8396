/*
 * Handles state events: a read runs only when the current state allows it, and a write goes to
 * handleWrite.
 */
package unnamed

suspend fun StateHost.observeState(event: StateEvent) {
    when (event) {
        is ReadEvent -> {
            when (val currentState = stateFlow.value) {
                is FinalState -> {
                }
                is ActiveState -> {
                    // Reads only if the state is still the same instance the event recorded.
                    if (currentState === event.lastState) {
                        readState()
                    }
                }
                EmptyState -> readState()
                is ClosedState -> throw IllegalStateException("Can't read in final state.".toString())
            }
        }
        is WriteEvent -> handleWrite(this, event)
    }
}

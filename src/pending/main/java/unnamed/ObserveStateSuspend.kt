/*
 * Announces the current state on the event bus unless already loaded, then collects the state flow
 * through a retry-guarded collector chain.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun StateHost.observeState(collector: FlowCollector<ViewState>) {
    val curState = stateFlow.value

    if (curState !is LoadedState) {
        eventBus.post(ViewStateChanged(curState))
    }

    stateFlow
        .collect(
            GuardedRetryCollector(
                RetryFlag(), UpstreamLoader(collector),
                DownstreamStateCheckCoroutine(curState)
            )
        )
}

package unnamed

// Only a current state that is neither a data nor a final state is dropped when seen again
internal fun DownstreamStateCheckCoroutine(
    currentDownStreamFlowState: DownstreamState,
    state: DownstreamState
): Boolean =
    currentDownStreamFlowState !is DataState &&
        currentDownStreamFlowState !is FinalState &&
        state === currentDownStreamFlowState

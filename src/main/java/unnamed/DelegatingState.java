/*
 * Read-only StateFlow view over a MutableStateFlow, forwarding collection, the replay cache and
 * the current value to it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class DelegatingState implements StateFlow, ValueHolder {
    /**
     * Declared as StateFlow, so code holding this field sees only the read side of the wrapped
     * flow.
     */
    public final StateFlow delegate;

    public DelegatingState(MutableStateFlow mutableStateFlow) {
        this.delegate = mutableStateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        return this.delegate.collect(flowCollector, continuation);
    }

    @Override
    public final java.util.List getReplayCache() {
        return this.delegate.getReplayCache();
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }
}

package unnamed;

/**
 * Forwards collect and getValue to the wrapped flow and offers no setter of its own.
 */
public final class DelegatingState implements StateFlow, ValueHolder {
    public final StateFlow delegate;

    public DelegatingState(MutableStateFlow mutableStateFlow) {
        this.delegate = mutableStateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        return this.delegate.collect(flowCollector, continuation);
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }
}

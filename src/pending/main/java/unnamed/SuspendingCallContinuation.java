package unnamed;

public final class SuspendingCallContinuation extends yk0 {

    final SuspendingCall outer;
    int label;
    Object result;
    Object spilledValue;

    public SuspendingCallContinuation(SuspendingCall outer, wk0 continuation) {
        super(continuation);
        this.outer = outer;
    }

    // stores the resume value, flags the continuation as resumed and re-enters the call
    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.call(null, this);
    }
}

package unnamed;

public final class SuspendStateMachine extends ContinuationImpl2 {
    Object capturedValue;
    int label;
    Object result;
    final SmbChildLoader loader;

    public SuspendStateMachine(SmbChildLoader smbChildLoader, Continuation continuation) {
        super(continuation);
        this.loader = smbChildLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit marks this call as a resume, so listServerShares continues from the
        // saved label.
        this.label |= Integer.MIN_VALUE;
        return SmbChildLoader.listServerShares(this.loader, null, null, this);
    }
}

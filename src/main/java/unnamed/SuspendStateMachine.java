/*
 * Holds the resumption state for a suspending call to listServerShares on an SMB child loader,
 * keeping the label, the last result and one captured value between suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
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
        // Setting the sign bit marks the label as a resume, so listServerShares continues with
        // this object instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.loader.listServerShares(null, null, this);
    }
}

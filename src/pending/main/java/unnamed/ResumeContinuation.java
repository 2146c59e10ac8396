/*
 * Continuation object for GuardedRetryCollector.collect that keeps saved values, a label and the
 * latest result between suspensions.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationImpl2 {
	Object savedState0;
	Object savedState1;
	int label;
	Object result;
	final GuardedRetryCollector outer;

    public ResumeContinuation(GuardedRetryCollector outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the label's sign bit, then re-enters collect with a null first argument and this
        // continuation.
        label |= Integer.MIN_VALUE;
        return outer.collect(null, this);
    }
}

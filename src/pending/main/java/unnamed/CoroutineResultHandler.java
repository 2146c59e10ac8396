/*
 * Continuation that resumes the provider's suspending refresh: invokeSuspend stores the result,
 * sets the high bit of label to mark a resumption, and re-enters refresh with itself.
 */
package unnamed;

public final class CoroutineResultHandler extends ContinuationImpl {

    Object spilledState;
    int label;
    Object result;
    final SamplingRatioProvider provider;

    public CoroutineResultHandler(SamplingRatioProvider firebaseRepository, Continuation continuation) {
        super(continuation);
        this.provider = firebaseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.provider.refresh(this);
    }

}

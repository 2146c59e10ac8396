/*
 * Failure callback that calls the owning task's onError and returns Unit, as a Function1 must.
 */
package unnamed;

public final class OnErrorHandler extends Lambda implements Function1 {
    final ErrorAwareTask owner;

    public OnErrorHandler(ErrorAwareTask task) {
        super(1);
        this.owner = task;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        this.owner.onError();
        return Unit.INSTANCE;
    }
}

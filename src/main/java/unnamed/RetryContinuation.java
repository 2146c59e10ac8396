/*
 * Keeps a loadUrl coroutine's saved values, resume step and latest result between suspension and
 * resumption.
 */
package unnamed;

/**
* Continuation state of a suspended WebResourceLoader.loadUrl call.
*/
public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Values loadUrl stores here before suspending and reads back when resumed.
     */
    Object spilled0;
    Object spilled1;
    Object spilled2;
    Object spilled3;
    int label;
    Object result;
    final WebResourceLoader loader;

    public RetryContinuation(WebResourceLoader loader, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        this.label |= 0x80000000;
        // loadUrl is re-entered with this object and continues from the step in label, using the
        // result stored above.
        return loader.loadUrl(null, null, null, null, this);
    }
}

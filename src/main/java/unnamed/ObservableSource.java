/*
 * Continuation that also acts as a disposable publisher: it accepts a dispatcher, a next-value
 * handler, failure reports, subscriptions and published values.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;

public interface ObservableSource extends Continuation {
    boolean isDisposed();

    void setDefaultHandler(CoroutineDispatcher context);

    void setOnNext(Function1 handler);

    boolean onFailure(Throwable th);

    BracketedText subscribe(Object value, Function1 handler);

    void publish(Object value);
}

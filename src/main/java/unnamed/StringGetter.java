/*
 * Wraps a zero-argument function and returns its result as a string through String.valueOf, so a
 * null result becomes "null".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StringGetter extends Lambda implements Function0 {

    final Function0 getter;

    public StringGetter(Function0 stringGetter) {
        super(0);
        this.getter = stringGetter;
    }

    @Override
    public final Object invoke() {
        return String.valueOf(getter.invoke());
    }
}

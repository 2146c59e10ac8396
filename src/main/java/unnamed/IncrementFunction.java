/*
 * Kotlin two-argument lambda, shared as one instance, that turns a number into that number plus
 * one as an Integer.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Two-argument function that returns its first (numeric) argument plus one. */
public final class IncrementFunction extends Lambda implements Function2 {

    public static final IncrementFunction INSTANCE = new IncrementFunction(2);

    @Override
    public final Object invoke(Object value, Object scopeArgument) {
        // Any Number is truncated first, so 2.7 gives 3, and Integer.MAX_VALUE wraps around to
        // Integer.MIN_VALUE.
        int intValue = ((Number) value).intValue();
        // The second argument must be null or a CoroutineContext.Element, or this cast throws
        // ClassCastException.
        CoroutineContext.Element scope = (CoroutineContext.Element) scopeArgument;
        return intValue + 1;
    }

    public IncrementFunction(int arity) {
        super(arity);
    }
}

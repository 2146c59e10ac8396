/*
 * Shared one-argument function that casts its argument to ValueHolder and returns getValue(); any
 * other type throws ClassCastException, and null fails the not-null parameter check.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueExtractor extends Lambda implements Function1 {
    public static final ValueExtractor INSTANCE = new ValueExtractor(1);

    public ValueExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        ValueHolder holder = (ValueHolder) o;
        Intrinsics.checkNotNullParameter(holder, "it");
        return holder.getValue();
    }
}

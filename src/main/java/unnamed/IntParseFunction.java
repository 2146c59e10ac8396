/*
 * Kotlin one-argument function that parses a String into a boxed Integer, with INSTANCE built at
 * arity 1. A null argument fails the Kotlin null check, and non-numeric text makes
 * Integer.parseInt throw NumberFormatException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntParseFunction extends Lambda implements Function1 {
    public static final IntParseFunction INSTANCE = new IntParseFunction(1);

    public IntParseFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        String s = (String) obj;
        Intrinsics.checkNotNullParameter(s, "s");
        return Integer.valueOf(Integer.parseInt(s));
    }
}

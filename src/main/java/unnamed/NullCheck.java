/*
 * One-argument predicate returning a boxed Boolean that is true only when its argument is null;
 * INSTANCE is a shared copy.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullCheck extends Lambda implements Function1 {
    public static final NullCheck INSTANCE = new NullCheck(1);

    public NullCheck(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(obj == null);
    }
}

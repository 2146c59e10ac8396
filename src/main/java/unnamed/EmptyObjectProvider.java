/*
 * Singleton zero-argument function that returns the text "{}" on every call; the arity argument is
 * passed straight to the Lambda base.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyObjectProvider extends Lambda implements Function0 {

    public static final EmptyObjectProvider INSTANCE = new EmptyObjectProvider(0);

    public EmptyObjectProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return "{}";
    }

}

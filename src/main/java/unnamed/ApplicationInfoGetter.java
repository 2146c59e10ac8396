/*
 * A Kotlin one-argument function that casts its argument to a Context, checks it is non-null, and
 * returns that context's ApplicationInfo. INSTANCE is a shared instance with arity 1.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

public final class ApplicationInfoGetter extends Lambda implements Function1 {
    public static final ApplicationInfoGetter INSTANCE = new ApplicationInfoGetter(1);

    public ApplicationInfoGetter(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "obj");
        return context.getApplicationInfo();
    }
}

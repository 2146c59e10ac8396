/*
 * Shared single-argument function that takes a View, raises it above its siblings in its parent's
 * drawing order with bringToFront, and returns Unit; a null argument fails the not-null parameter
 * check before the view is touched.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BringToFrontAction2 extends Lambda implements Function1 {
    public static final BringToFrontAction2 INSTANCE;

    static {
        BringToFrontAction2 action = new BringToFrontAction2(1);
        INSTANCE = action;
    }

    public BringToFrontAction2(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        View view = (View) o;
        Intrinsics.checkNotNullParameter(view, "obj");
        view.bringToFront();
        return Unit.INSTANCE;
    }
}

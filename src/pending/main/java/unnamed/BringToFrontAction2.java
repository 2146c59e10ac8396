package unnamed;

import android.view.View;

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

package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;

public final class BringToFrontAction extends Lambda implements Function1 {
    /**
     * The shared instance is built with 1. Each call moves the view to the front of its parent and
     * returns Unit.INSTANCE.
     */
    public static final BringToFrontAction INSTANCE = new BringToFrontAction(1);

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        view.bringToFront();
        return Unit.INSTANCE;
    }

    public BringToFrontAction(int i) {
        super(i);
    }
}

package unnamed;

import android.view.View;

public final class BringToFrontAction extends xt2 implements ex1 {
    /**
     * The shared instance is built with 1. Each call moves the view to the front of its parent and
     * returns u86.a.
     */
    public static final BringToFrontAction INSTANCE = new BringToFrontAction(1);

    @Override
    public final Object b(Object obj) {
        View view = (View) obj;
        view.bringToFront();
        return u86.a;
    }

    public BringToFrontAction(int i) {
        super(i);
    }
}

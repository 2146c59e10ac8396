/*
 * Abstract ConstraintLayout base that also implements ViewComponent and exposes a zero
 * defaultFlags constant for subclasses.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout implements ViewComponent {

    public static final int defaultFlags = 0;

    protected BaseConstraintLayout() {
        super(null,null);
    }
}

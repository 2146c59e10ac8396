/*
 * Layout params for a child of a CoordinatorLayout. They add a behavior, an insets rectangle and
 * two flags to the usual margin params. Every constructor starts with a fresh empty rect,
 * autoUpdate true and dodged false.
 */
package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Null after every constructor, so it must be set from outside.
     */
    public CoordinatorLayout.Behavior behavior;
    /**
     * Final and allocated per instance, so no two params share a rect.
     */
    public final Rect insetsRect;
    public boolean autoUpdate;
    public boolean dodged;

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.insetsRect = new Rect();
        this.autoUpdate = true;
        this.dodged = false;
    }

    public CoordinatorLayoutParams(int width, int height) {
        super(width, height);
        this.insetsRect = new Rect();
        this.autoUpdate = true;
        this.dodged = false;
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
        this.insetsRect = new Rect();
        this.autoUpdate = true;
        this.dodged = false;
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
        this.insetsRect = new Rect();
        this.autoUpdate = true;
        this.dodged = false;
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        // The cast selects the plain LayoutParams constructor, which copies only width and height.
        // Margins, behavior, insets and flags of p are not carried over.
        super((ViewGroup.LayoutParams) p);
        this.insetsRect = new Rect();
        this.autoUpdate = true;
        this.dodged = false;
    }
}

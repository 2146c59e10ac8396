/*
 * Moves a view so its top sits targetTop below initialTop and its left returns to initialLeft.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {

    public final void applyOffsets() {
        // For example, with initialTop 100, current top 130 and targetTop 20, the offset is -10
        // and the top becomes 120.
        int top = this.targetTop - (view.getTop() - this.initialTop);
        View view = this.view;
        view.offsetTopAndBottom(top);
        view.offsetLeftAndRight(0 - (view.getLeft() - this.initialLeft));
    }

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final View view;
    public int initialTop;
    public int initialLeft;
    public int targetTop;
}

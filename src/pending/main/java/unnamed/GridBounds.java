/*
 * Tracks the largest before and after extents seen for a GridLayout cell group, plus a flag word.
 * reset starts both extents at Integer.MIN_VALUE, extend keeps running maxima, and getSize sums
 * the two extents.
 */
package unnamed;

import android.view.View;

import androidx.gridlayout.widget.GridLayout;

public class GridBounds {

    public int before;

    public int after;

    public int flags;

    public void reset() {
        // MIN_VALUE lets the first extend call take any value passed.
        this.before = Integer.MIN_VALUE;
        this.after = Integer.MIN_VALUE;
        this.flags = 2;
    }

    public void extend(int before, int after) {
        this.before = Math.max(this.before, before);
        this.after = Math.max(this.after, after);
    }

    /**
     * When min is false and flag bit 2 is set, a fixed 100000 is returned; otherwise, for example,
     * before 10 and after 5 give 15.
     */
    public int getSize(boolean min) {
        return (!min && (this.flags & 2) != 0) ?
            100000 :
            this.before + this.after;
    }

    public int computeSpace(GridLayout layout, View view, sa alignment, int size, boolean horizontal) {
        // The result is before minus the alignment value for this view and size in the layout's
        // direction.
        return this.before - alignment.f(view, size, LayoutDirections.get(layout));
    }

    public GridBounds() {
        this.reset();
    }

    @Override
    public final String toString() {
        return "Bounds{before=" + this.before + ", after=" + this.after + '}';
    }
}

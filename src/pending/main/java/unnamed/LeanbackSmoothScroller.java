/*
 * Smooth scroller for a leanback grid that scrolls to a target position and then moves selection
 * and focus to it. Once the target view is laid out, onTargetFound asks the grid for the view's
 * offset and fills in the scroll action. If scrolling stops before the target is found, onStop
 * applies the selection directly. The grid holds scrollers in two fields, and onStop clears each
 * one only if it still points at this instance.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public abstract class LeanbackSmoothScroller extends BaseSmoothScroller
{
    public final androidx.leanback.widget.b gridView;
    public boolean targetFound;

    public LeanbackSmoothScroller(androidx.leanback.widget.b gridView)
    {
        this.gridView = gridView;
        super(gridView.q.getContext());
    }

    @Override
    public final int calculateTimeForDeceleration(int dx)
    {
        int time = super.calculateTimeForDeceleration(dx);
        Object anchor = gridView.W.J;
        // Skipped when the axis size is zero, which would otherwise divide by zero.
        if (((AxisAlignment) anchor).size > 0)
        {
            // enforce a minimum duration relative to the size of the main axis
            float minTime = 30.0F / ((AxisAlignment) anchor).size * dx;
            // E.g. size 1000 and dx 500 give a minimum of 15, so a base time of 10 is raised to
            // 15.
            if ((float) time < minTime)
            {
                time = (int) minTime;
            }
        }
        return time;
    }

    public void applySelection()
    {
        int position = this.targetPosition;
        View view = ScrollerHost.childHelper.findView(position);
        androidx.leanback.widget.b gridView = this.gridView;
        // When the target view is not attached, the grid's t1 receives just the position; a
        // negative targetPosition does nothing.
        if (view == null)
        {
            int selected = this.targetPosition;
            if (selected >= 0)
            {
                gridView.t1(false, selected, 0, 0);
            }
            return;
        }
        int current = gridView.B;
        int selected = this.targetPosition;
        if (current != selected)
        {
            gridView.B = selected;
        }
        // Bit 0x20 of the grid's flags is raised only while requestFocus runs.
        if (gridView.R())
        {
            gridView.z |= 0x20;
            view.requestFocus();
            gridView.z &= ~0x20;
        }
        gridView.T0();
        gridView.U0();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        if (!targetFound)
        {
            applySelection();
        }
        androidx.leanback.widget.b grid;
        grid = this.gridView;
        if (grid.D == this)
        {
            grid.D = null;
        }
        if (grid.E == this)
        {
            grid.E = null;
        }
    }

    @Override
    public final void onTargetFound(View view, ScrollState state, ScrollAction action)
    {
        // A shared static buffer passed to c1; its two entries are read only when c1 returns true.
        int[] twoInts = androidx.leanback.widget.b.f0;
        androidx.leanback.widget.b grid = this.gridView;
        if (grid.c1(view, null, twoInts))
        {
            int primary;
            int secondary;
            // Orientation decides the axes: at r 0 the first entry becomes dx, otherwise the pair
            // is swapped.
            if (grid.r == 0)
            {
                primary = twoInts[0];
                secondary = twoInts[1];
            }
            else
            {
                primary = twoInts[1];
                secondary = twoInts[0];
            }
            // Straight-line distance, e.g. offsets 30 and 40 give 50. The deceleration time for
            // it, divided by 0.3356, becomes the total duration.
            int distance = (int) Math.sqrt((double) (secondary * secondary + primary * primary));
            int duration = (int) Math.ceil((double) this.calculateTimeForDeceleration(distance) / 0.3356);
            DecelerateInterpolator interpolator = this.decelerateInterpolator;
            action.dx = primary;
            action.dy = secondary;
            action.duration = duration;
            action.interpolator = interpolator;
            action.changed = true;
        }
    }
}

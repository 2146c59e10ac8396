/*
 * Recomputes a fast scroller's thumb geometry on every RecyclerView scroll. An axis counts as
 * scrollable when its content range exceeds the view size and the view is at least threshold long.
 * Thumbs are then sized and placed from the scroll offsets. The scroller's state is moved to 1
 * while any axis scrolls and to 0 when none does.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollerScrollListener extends ScrollListenerBase {
    public final ScrollThumbController fastScroller;

    public FastScrollerScrollListener(ScrollThumbController fastScroller) {
        this.fastScroller = fastScroller;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        int horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
        int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        ScrollThumbController fastScroller2 = this.fastScroller;
        int computeVerticalScrollRange = fastScroller2.recyclerView.computeVerticalScrollRange();
        int i3 = fastScroller2.viewHeight;
        // For example, range 1000 and view height 200 give 800 > 0, so the axis scrolls if 200
        // reaches the threshold.
        fastScroller2.verticalScrollable = computeVerticalScrollRange - i3 > 0 && i3 >= fastScroller2.threshold;
        int computeHorizontalScrollRange = fastScroller2.recyclerView.computeHorizontalScrollRange();
        fastScroller2.horizontalScrollable = computeHorizontalScrollRange - fastScroller2.viewWidth > 0 && fastScroller2.viewWidth >= fastScroller2.threshold;
        if (fastScroller2.verticalScrollable || fastScroller2.horizontalScrollable) {
            if (fastScroller2.verticalScrollable) {
                int i4 = fastScroller2.viewHeight;
                float f = (float) i3;
                // The offset plus half the view is scaled by view over range: offset 300, height
                // 200 and range 1000 give (100 + 300) * 200 / 1000 = 80.
                fastScroller2.verticalThumbPosition = (int) ((((f / 2.0f) + ((float) verticalScrollOffset)) * f) / ((float) computeVerticalScrollRange));
                // Thumb length is the view size squared over the range, capped at the view size:
                // 200 * 200 / 1000 = 40, with integer division rounding down.
                fastScroller2.verticalThumbHeight = Math.min(i4, (i4 * i4) / computeVerticalScrollRange);
            }
            if (fastScroller2.horizontalScrollable) {
                int i5 = fastScroller2.viewWidth;
                float f2 = (float) i5;
                fastScroller2.horizontalThumbPosition = (int) (((horizontalScrollOffset + (f2 / 2.0f)) * f2) / ((float) computeHorizontalScrollRange));
                fastScroller2.horizontalThumbWidth = Math.min(i5, (i5 * i5) / computeHorizontalScrollRange);
            }
            int i6 = fastScroller2.state;
            // Only states 0 and 1 move to 1; any other state is left alone while scrolling.
            if (i6 == 0 || i6 == 1) {
                fastScroller2.setState(1);
                return;
            }
            return;
        }
        // With neither axis scrollable, the state drops to 0 unless it already is 0.
        if (fastScroller2.state != 0) {
            fastScroller2.setState(0);
        }
    }
}

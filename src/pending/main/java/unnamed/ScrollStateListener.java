/*
 * Reports the end of a scroll that actually moved the list: movement arms scrollPending, and the
 * next idle state clears it and notifies once.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends RecyclerScrollListener {

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 0 is RecyclerView's idle state.
        if (newState == 0 && scrollPending) {
            scrollPending = false;
            scrollListener.onScrollEnded();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Zero-delta callbacks, such as those sent after layout, do not count as movement.
        if (dx != 0 || dy != 0) {
            scrollPending = true;
        }
    }

    public ScrollStateListener(ScrollEndListener scrollListener) {
        this.scrollListener = scrollListener;
        scrollPending = false;
    }

    public final ScrollEndListener scrollListener;
    public boolean scrollPending;
}

/*
 * Plain mutable record of one item's layout: position range, size, item and secondary views, saved
 * state, listeners and status flags, with no behaviour of its own.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class LayoutState {

    public int startPosition;
    public int endPosition;
    public int width;
    public int height;

    public ItemHolder itemHolder;
    public ScrollHandler scrollListener;
    public Bundle savedState;
    public View itemView;
    public View secondaryView;
    public boolean isFirstPass;
    public boolean isLaidOut;
    public boolean isRecycled;
    public boolean isAnimating;
    public boolean isSelected;
    public TransitionState transitionState;
    public AnimationState animationState;
}

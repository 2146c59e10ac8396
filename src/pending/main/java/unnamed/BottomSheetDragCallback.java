/*
 * Drag callback for a BottomSheetBehavior. q decides whether a touched view may be captured, c
 * passes each new top through xw6.s with x() and f(), b pins the left edge, and n forwards every
 * new top to u. m calls C(1) when state 1 arrives while K is set, and o turns release velocity and
 * position into a target state handed to E. All state is read from or written through the shared
 * bottomSheet.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

// Sheet states used below: 1 dragging, 3 expanded, 4 collapsed, 5 hidden, 6 half expanded
public final class BottomSheetDragCallback extends gs6 {
    public final BottomSheetBehavior bottomSheet;

    public BottomSheetDragCallback(BottomSheetBehavior bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    // Decides whether the sheet view may be captured for dragging
    @Override
    public final boolean q(View child, int pointerId) {
        if (bottomSheet.L == 1) {
            return false;
        }
        if (bottomSheet.a0) {
            return false;
        }
        // While L is 3 and the touching pointer matches Y, a view from V that can still scroll up
        // keeps the gesture; otherwise only the view held by U is captured.
        if (bottomSheet.L == 3 && bottomSheet.Y == pointerId) {
            View scroll = bottomSheet.V != null ? (View) bottomSheet.V.get() : null;
            if (scroll != null && scroll.canScrollVertically(-1)) {
                // Let the content scroll up
                return false;
            }
        }
        System.currentTimeMillis();
        return bottomSheet.U != null && bottomSheet.U.get() == child;
    }

    @Override
    public final void n(View changedView, int left, int top) {
        bottomSheet.u(top);
    }

    @Override
    public final void m(int state) {
        if (state == 1 && bottomSheet.K) {
            bottomSheet.C(1);
        }
    }

    // Clamps the new top between the sheet's upper bound and the drag range
    @Override
    public final int c(View child, int top) {
        return xw6.s(top, bottomSheet.x(), f());
    }

    // Keeps the horizontal position unchanged
    @Override
    public final int b(View child, int left) {
        return child.getLeft();
    }

    // Vertical drag range
    @Override
    public final int f() {
        if (bottomSheet.I) {
            return bottomSheet.T;
        } else {
            return bottomSheet.G;
        }
    }

    // Picks the state the released sheet settles to
    @Override
    public final void o(View releasedChild, float xVelocity, float yVelocity) {
        // Half expanded (6) is the fallback whenever no branch below picks another state.
        int targetState = 6;
        // On an upward fling the sheet expands when b is set, and otherwise only once its top is
        // at or above E.
        if (yVelocity < 0) { // Moving up
            if (bottomSheet.b) {
                targetState = 3;
            } else {
                int currentTop = releasedChild.getTop();
                System.currentTimeMillis();
                if (currentTop <= bottomSheet.E) {
                    targetState = 3;
                }
            }
        } else if (bottomSheet.I && bottomSheet.D(releasedChild, yVelocity)) {
            // A mostly vertical fling faster than d hides the sheet; otherwise position decides:
            // with x() 0 and T 1000, a top of 600 is past the midpoint 500 and hides, while 400
            // expands if b is set or it lies nearer x() than E.
            if (Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > bottomSheet.d) {
                targetState = 5;
            } else {
                int currentTop = releasedChild.getTop();
                int expandedTop = bottomSheet.T;
                if (currentTop <= (bottomSheet.x() + expandedTop) / 2) {
                    if (bottomSheet.b || Math.abs(releasedChild.getTop() - bottomSheet.x())
                            < Math.abs(releasedChild.getTop() - bottomSheet.E)) {
                        targetState = 3;
                    }
                } else {
                    targetState = 5;
                }
            }
        } else if (yVelocity == 0.f || Math.abs(xVelocity) > Math.abs(yVelocity)) {
            final int currentTop = releasedChild.getTop();
            if (bottomSheet.b) {
                if (Math.abs(currentTop - bottomSheet.D) < Math.abs(currentTop - bottomSheet.G)) {
                    targetState = 3;
                } else {
                    targetState = 4;
                }
            } else {
                int top = bottomSheet.E;
                if (currentTop < top) {
                    if (currentTop < Math.abs(currentTop - bottomSheet.G)) {
                        targetState = 3;
                    }
                } else if (Math.abs(currentTop - top) >= Math.abs(currentTop - bottomSheet.G)) {
                    targetState = 4;
                }
            }
        } else {
            // A plain downward fling collapses when b is set, and otherwise collapses unless the
            // top is strictly nearer E than G.
            if (bottomSheet.b) {
                targetState = 4;
            } else {
                final int currentTop = releasedChild.getTop();
                if (Math.abs(currentTop - bottomSheet.E) >= Math.abs(currentTop - bottomSheet.G)) {
                    targetState = 4;
                }
            }
        }

        bottomSheet.E(releasedChild, targetState, true);
    }
}

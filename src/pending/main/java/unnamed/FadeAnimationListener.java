/*
 * Animation listener with two behaviors, chosen by the constructor. In mode 0 it tracks a
 * ViewAnimationBatch: it notifies the batch's listener once when the first animation starts and
 * again when all animations have ended. In mode 1 it shows a ToolbarDecorator's toolbar when an
 * animation starts and, when it ends, applies the stored visibility unless the view was pressed.
 * The started and visibility fields mean different things in each mode.
 */
package unnamed;

import android.view.View;

public final class FadeAnimationListener extends ViewAnimationListener {

    public final Object target;

    /**
     * 0: counts finished animations of a {@link ViewAnimationBatch};
     * 1: applies a visibility to a {@link ToolbarDecorator}'s toolbar.
     */
    public final int mode;

    /**
     * In mode 0 this is set at the first start and cleared when the batch finishes. In mode 1 it
     * is set by a press and never cleared, so it blocks every later end-of-animation visibility
     * change.
     */
    public boolean started;

    /**
     * Finished-animation count in mode 0, target visibility in mode 1.
     */
    public int visibility;

    public FadeAnimationListener(ViewAnimationBatch holder) {
        this.mode = 0;
        this.target = holder;
        this.started = false;
        this.visibility = 0;
    }

    public FadeAnimationListener(ToolbarDecorator decorator, int visibility) {
        this.mode = 1;
        this.target = decorator;
        this.visibility = visibility;
        this.started = false;
    }

    @Override
    public void onViewPressed(View view) {
        switch (mode) {
            case 1:
                started = true;
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationEnd() {
        switch (mode) {
            case 0:
                // The count is compared with the batch size at each end. With 3 animations, the
                // third end reaches 3, calls onDetach, and resets the count and both started flags
                // so the batch can be reused.
                int finished = this.visibility + 1;
                this.visibility = finished;
                ViewAnimationBatch batch = (ViewAnimationBatch) target;
                if (finished == batch.animations.size()) {
                    ViewBindingCallback listener = batch.listener;
                    if (listener != null) {
                        listener.onDetach();
                    }

                    this.visibility = 0;
                    this.started = false;
                    batch.started = false;
                }
                return;
            default:
                if (!started) {
                    ((ToolbarDecorator) target).toolbar.setVisibility(visibility);
                }
        }
    }

    @Override
    public void onAnimationStart() {
        switch (mode) {
            case 0:
                if (!started) {
                    this.started = true;
                    ViewAnimationBatch batch = (ViewAnimationBatch) target;
                    ViewBindingCallback listener = batch.listener;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                return;
            default:
                ((ToolbarDecorator) target).toolbar.setVisibility(0);
        }
    }
}

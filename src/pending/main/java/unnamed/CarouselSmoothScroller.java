/*
 * One smooth scroller class serves several callers, and the constructor's mode picks the branch
 * taken in each override. Mode 0 treats target as a SnapHelperBase. It moves straight to that
 * helper's snap distance and caps the deceleration time. Mode 1 treats target as a
 * CarouselLayoutManager. Modes 0 and 2 scroll at 100 / densityDpi per pixel. Every other mode uses
 * 25 / densityDpi. Mode 2 takes the base behaviour everywhere else.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Smooth scroller shared by several callers. {@code mode} selects the behaviour: 0 scrolls to the
 * snap distance of a {@link SnapHelperBase}, 1 scrolls for a {@link CarouselLayoutManager}.
 */
public final class CarouselSmoothScroller extends SmoothScrollerBase {

  /**
   * Either a SnapHelperBase (mode 0) or a CarouselLayoutManager (mode 1), depending on mode.
   */
  public final Object target;
  public final int mode;

  public CarouselSmoothScroller(Object carouselLayoutManager, Context context, int i) {
    // Assigned before super(), which already calls calculateSpeedPerPixel.
    mode = i;
    this.target = carouselLayoutManager;
    super(context);
  }

  @Override
  public final PointF computeScrollVectorForPosition(int targetPosition) {
      switch (mode) {
          case 1:
              CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
              return null;
          default:
              return super.computeScrollVectorForPosition(targetPosition);
      }

  }

  @Override
  public final void onTargetFound(View targetView, ScrollState state, ScrollAction action) {
      switch (mode) {
          case 0:
              SnapHelperBase snapHelper = (SnapHelperBase) this.target;
              // The first element is the horizontal offset and the second the vertical offset
              // needed to snap targetView into place.
              int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(snapHelper.recyclerView.getLayoutManager(), targetView);
              int dx = snapDistance[0];
              int dy = snapDistance[1];
              // The larger axis sets the time. The capped deceleration time of at most 100 is
              // divided by 0.3356 and rounded up, so time never exceeds ceil(100 / 0.3356) = 298.
              int time = (int) Math.ceil(calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
              // A zero offset gives time 0, and the action is then left untouched.
              if (time > 0) {
                  DecelerateInterpolator interpolator = this.decelerateInterpolator;
                  action.dx = dx;
                  action.dy = dy;
                  action.duration = time;
                  action.interpolator = interpolator;
                  // Marks the action as modified so the new offsets and duration take effect.
                  action.changed = true;
              }
              return;

          default:
              super.onTargetFound(targetView, state, action);
              return;
      }

  }

  @Override
  public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      switch (mode) {
          case 0:
          case 2:
              // At 160 dpi this gives 0.625. The default branch gives 0.15625, so modes 0 and 2
              // scroll four times slower per pixel.
              return 100f / displayMetrics.densityDpi;
          default:
              return 25f / displayMetrics.densityDpi;

      }

  }

  @Override
  public final int calculateDxToMakeVisible(View view, int i) {
      switch (mode) {
          case 1:
              CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
              return 0;
          default:
              return super.calculateDxToMakeVisible(view, i);

      }

  }

  @Override
  public final int calculateDyToMakeVisible(View view, int i) {
      switch (mode) {
          case 1:
              CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
              return 0;
          default:
              return super.calculateDyToMakeVisible(view, i);

      }

  }

  @Override
  public final int calculateTimeForDeceleration(int dx) {
      switch (mode) {
          case 0:
              // Capping here also bounds the snap duration computed in onTargetFound.
              return Math.min(100, super.calculateTimeForDeceleration(dx));
          default:
              return super.calculateTimeForDeceleration(dx);

      }

  }
}

/*
 * Computes an off-screen X translation for a view from a stored edge code, and saves and restores
 * that code through a TransitionState. Codes 0 and 1 shift by the view's width toward negative or
 * positive X. Code 2 and every other code, including the default 8, pick the side from the layout
 * direction. The property map for the current code comes from PropertyMaps.
 */
package unnamed;

import android.view.View;

import java.util.Map;

public final class SlideEdgeTransition extends ByteUtils {

  public int mSlideEdge;

  public SlideEdgeTransition() {
    mSlideEdge = 8;
  }

  public SlideEdgeTransition(int slideEdge) {
    mSlideEdge = slideEdge;
  }

  // Leaves the slide edge at 0.
  public SlideEdgeTransition(int slideEdge, int flags) {}

  @Override
  public void setTransitionTo(TransitionState state) {
    // Reads back the single int that writeState stores, so the two methods must stay paired.
    mSlideEdge = state.readInt();
  }

  @Override
  public void writeState(TransitionState state) {
    state.writeInt(mSlideEdge);
  }

  @Override
  public float calculateTranslation(View view) {
    // Example: translationX 10, width 100, code 2 in left-to-right layout gives 10 - 100 = -90; in
    // right-to-left layout it gives 10 + 100 = 110.
    switch (mSlideEdge) {
      case 0:
        return view.getTranslationX() - view.getWidth();
      case 1:
        return view.getTranslationX() + view.getWidth();
      case 2:
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
            ? view.getTranslationX() + view.getWidth()
            : view.getTranslationX() - view.getWidth();
      // Mirror of case 2: positive X in left-to-right layout, negative in right-to-left.
      default:
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
            ? view.getTranslationX() - view.getWidth()
            : view.getTranslationX() + view.getWidth();
    }
  }

  @Override
  public Map getPropertyValues() {
    return PropertyMaps.forEdge(mSlideEdge);
  }

}

/*
 * Detaches the stored global-layout listener from the anchor view's tree observer when the popup
 * is dismissed, so the listener stops running once the popup is gone. If the observer is null, no
 * removal is attempted.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
   public final PopupHost anchorPopup;
   public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

   public PopupDismissListener(PopupHost anchorPopup, LayoutListener layoutListener) {
      this.anchorPopup = anchorPopup;
      this.layoutListener = layoutListener;
   }

   @Override
   public final void onDismiss() {
      ViewTreeObserver viewTreeObserver = this.anchorPopup.anchorView.getViewTreeObserver();
      if (viewTreeObserver != null) {
         viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
      }
   }
}

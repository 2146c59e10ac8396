/*
 * A Snackbar form of a transient bar that obtains the accessibility service from the parent view's
 * context during construction. It also declares a touch-exploration flag, which the constructor
 * leaves false, and a static array of the snackbar button and text style attributes.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarImpl extends TransientBar {
   public static final int[] SNACKBAR_STYLE_ATTRS = new int[]{MaterialAttr.snackbarButtonStyle, MaterialAttr.snackbarTextViewStyle};
   public final AccessibilityManager accessibilityManager;
   public boolean touchExplorationEnabled;

   public SnackbarImpl(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
      super(context, parent, content, contentViewCallback);
      // The service is looked up through the parent's context rather than the context argument;
      // getSystemService may return null if the service is unavailable.
      AccessibilityManager accessibilityManager = (AccessibilityManager)parent.getContext().getSystemService("accessibility");
      this.accessibilityManager = accessibilityManager;
   }
}

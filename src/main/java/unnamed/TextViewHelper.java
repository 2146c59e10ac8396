/*
 * Static pass-throughs to View and TextView calls for relative compound drawables, layout
 * direction, text direction and text locale. Each method forwards its arguments unchanged and
 * keeps no state. Callers that go through these helpers can later switch implementations in one
 * place.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/** Static wrappers for relative compound drawable, direction and locale calls on views. */
public abstract class TextViewHelper {

  public static Drawable[] getCompoundDrawablesRelative(TextView textView) {
    return textView.getCompoundDrawablesRelative();
  }

  public static int getLayoutDirection(View view) {
    return view.getLayoutDirection();
  }

  public static int getTextDirection(View view) {
    return view.getTextDirection();
  }

  public static Locale getTextLocale(TextView textView) {
    return textView.getTextLocale();
  }

  /**
   * Uses the drawables' existing bounds, so each drawable must have its bounds set before this
   * call.
   */
  public static void setCompoundDrawablesRelative(
      TextView textView,
      Drawable start,
      Drawable top,
      Drawable end,
      Drawable bottom) {
    textView.setCompoundDrawablesRelative(start, top, end, bottom);
  }

  /**
   * The ints are drawable resource ids, and 0 leaves that side empty. Each drawable is sized to
   * its intrinsic bounds.
   */
  public static void setCompoundDrawablesRelativeWithIntrinsicBounds(
      TextView textView, int start, int top, int end, int bottom) {
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
  }

  /**
   * Unlike setCompoundDrawablesRelative, this sizes each drawable to its intrinsic bounds instead
   * of requiring bounds set beforehand.
   */
  public static void setCompoundDrawablesRelativeWithDrawables(
      TextView textView,
      Drawable start,
      Drawable top,
      Drawable end,
      Drawable bottom) {
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
  }

  public static void setTextDirection(View view, int textDirection) {
    view.setTextDirection(textDirection);
  }
}

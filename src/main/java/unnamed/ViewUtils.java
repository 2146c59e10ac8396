/*
 * Static helper reporting whether a view has any click listener attached.
 */
package unnamed;

import android.view.View;

public abstract class ViewUtils {
   public static boolean hasOnClickListeners(View view) {
      return view.hasOnClickListeners();
   }
}

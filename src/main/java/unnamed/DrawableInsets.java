/*
 * Static helper that returns a Drawable's optical insets by calling getOpticalInsets directly.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.drawable.Drawable;

public abstract class DrawableInsets {
    public static Insets opticalInsetsOf(Drawable drawable) {
        return drawable.getOpticalInsets();
    }
}

/*
 * Static helpers that forward the get and set calls for an ImageView's tint list and tint mode
 * straight to the view.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public abstract class ImageViewTint {
    public static ColorStateList getImageTintList(ImageView obj) {
        return obj.getImageTintList();
    }

    public static void setImageTintList(ImageView obj, ColorStateList colorStateList) {
        obj.setImageTintList(colorStateList);
    }

    public static void setImageTintMode(ImageView obj, PorterDuff.Mode mode) {
        obj.setImageTintMode(mode);
    }

    public static PorterDuff.Mode getImageTintMode(ImageView obj) {
        return obj.getImageTintMode();
    }
}

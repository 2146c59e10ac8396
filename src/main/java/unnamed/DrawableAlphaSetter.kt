/*
 * Assigns the alpha to the drawable, which Android takes in the 0 to 255 range.
 */
package unnamed

import android.graphics.drawable.Drawable

suspend fun DrawableAlphaSetter(bg: Drawable, alpha: Int) {
    bg.alpha = alpha
}

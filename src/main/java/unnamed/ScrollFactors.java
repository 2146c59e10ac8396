/*
 * Static helpers returning a ViewConfiguration's scaled horizontal and vertical scroll factors,
 * which give the distance scrolled per unit of axis motion.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ScrollFactors {
    public static float getHorizontalScrollFactor(ViewConfiguration config) {
        return config.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration config) {
        return config.getScaledVerticalScrollFactor();
    }
}

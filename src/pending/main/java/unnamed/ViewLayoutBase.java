/*
 * Sets a view's bounds through View.setLeftTopRightBottom. If that method is missing at runtime,
 * the static flag switches off and later calls on any instance do nothing.
 */
package unnamed;

import android.view.View;

public abstract class ViewLayoutBase extends BaseHelper {
    /**
     * Static, so one NoSuchMethodError turns the call off for every subclass instance.
     */
    public static boolean layoutFallbackSupported = true;

    public ViewLayoutBase(int i) {
        super(i);
    }

    public void setViewBounds(View view, int i, int i2, int i3, int i4) {
        if (layoutFallbackSupported) {
            try {
                view.setLeftTopRightBottom(i, i2, i3, i4);
            } catch (NoSuchMethodError e) {
                layoutFallbackSupported = false;
            }
        }
    }
}

/*
 * Keeps a Toolbar in step with a display option mask and with the title, logo, navigation and
 * custom view values stored in the fields. setDisplayOptions works from the XOR of the old and new
 * masks and updates only the toolbar parts whose bits flipped, calling updateNavDescription and
 * updateLogo, which read the mask already stored.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

// Display option bits: 1 use logo, 2 show home, 4 home as up, 8 show title, 0x10 show custom view
public final class ToolbarDecorator implements nw0 {

    public Toolbar toolbar;
    public Window.Callback windowCallback;
    public Drawable logo;
    public Drawable enabledLogo;
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence navDescription;
    public Drawable navIcon;
    public Drawable defaultNavIcon;
    public int displayOptions;
    public View customView;
    public n7 actionMenuPresenter;
    public boolean titleVisible;
    public boolean menuShown;
    public int defaultNavDescriptionRes;

    public final void setDisplayOptions(int newOptions) {
        final int oldOptions = displayOptions;
        // Example: going from 0xA (show home, show title) to 0x6 (show home, home as up) gives
        // 0xC, so the navigation icon and description are set and the title and subtitle are
        // cleared, while the logo is left alone.
        final int changed = oldOptions ^ newOptions;
        displayOptions = newOptions;
        if (changed != 0) {
            if ((changed & 4) != 0) {
                if ((newOptions & 4) != 0) {
                    updateNavDescription();
                }
                if ((displayOptions & 4) != 0) {
                    toolbar.setNavigationIcon(navIcon != null ? navIcon : defaultNavIcon);
                } else {
                    toolbar.setNavigationIcon(null);
                }
            }
            // Mask 3 covers both bits that updateLogo reads.
            if ((changed & 3) != 0) {
                updateLogo();
            }
            if ((changed & 8) != 0) {
                if ((newOptions & 8) != 0) {
                    toolbar.setTitle(title);
                    toolbar.setSubtitle(subtitle);
                } else {
                    toolbar.setTitle(null);
                    toolbar.setSubtitle(null);
                }
            }
            // With no customView the bit flips without effect, and a customView assigned later is
            // added only on the next off-to-on flip.
            if ((changed & 0x10) != 0 && customView != null) {
                if ((newOptions & 0x10) != 0) {
                    toolbar.addView(customView);
                } else {
                    toolbar.removeView(customView);
                }
            }
        }
    }

    /**
     * Does nothing without bit 4; a null or empty navDescription falls back to the
     * defaultNavDescriptionRes resource id.
     */
    public final void updateNavDescription() {
        if ((displayOptions & 4) != 0) {
            if (TextUtils.isEmpty(navDescription)) {
                toolbar.setNavigationContentDescription(defaultNavDescriptionRes);
            } else {
                toolbar.setNavigationContentDescription(navDescription);
            }
        }
    }

    public final void updateLogo() {
        Drawable logodrawable = null;
        // Without bit 2 the logo is cleared; with bits 2 and 1 both set, enabledLogo is preferred
        // and falls back to logo.
        if ((displayOptions & 2) != 0) {
            logodrawable =
                    (displayOptions & 1) != 0
                            ? (enabledLogo != null ? enabledLogo : logo)
                            : logo;
        }

        toolbar.setLogo(logodrawable);
    }
}

package unnamed;

import android.view.View;

/**
 * Focus listeners of the screen buttons: 0 (the root) passes gained focus on to the OK button;
 * 1 (a button) counts focus moves as use, so the controls stay shown.
 */
public final class ScreenButtonsFocusListener implements View.OnFocusChangeListener {
    public final ScreenButtonsFragment fragment;
    public final int kind;

    public ScreenButtonsFocusListener(ScreenButtonsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 0) {
            if (hasFocus) {
                fragment.requestFocus();
            }
        } else {
            ((GuiManagerImpl) fragment.controlsHider).restartTimer();
        }
    }
}

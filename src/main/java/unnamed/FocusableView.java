/*
 * Pairs access to a backing View with a request to give that view focus.
 */
package unnamed;

import android.view.View;

public abstract interface FocusableView {
    public abstract android.view.View getView();

    public abstract void requestFocus();
}

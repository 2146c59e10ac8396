package unnamed;

import android.view.View;

/** The quick menu's binding as the data binding mapper builds it. */
public final class QuickMenuBindingImpl extends QuickMenuBinding {
    public QuickMenuBindingImpl(View root) {
        super(root);
        setRootTag(root);
    }
}

package unnamed;

import android.widget.LinearLayout;

/** Binding of view_quick_menu_dynamic_list: the column that holds the list's choices. */
public final class QuickMenuDynamicListBinding {
    public final LinearLayout rootView;

    public QuickMenuDynamicListBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }
}

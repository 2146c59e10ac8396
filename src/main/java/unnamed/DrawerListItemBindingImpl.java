/*
 * Finds the title view once when built, then shows the bound DrawerItem's string resource in it on
 * each binding pass.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.telvovia.stb.emu.pro.R;

/** Binding of drawer_list_item: shows the title of its drawer item. */
public final class DrawerListItemBindingImpl extends BaseBindingDialog {
    public final TextView title;

    public DrawerListItemBindingImpl(View root) {
        super(null, root, 0);
        title = root.findViewById(R.id.drawer_item_title);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
        DrawerItem item = state;
        // With no item bound, the title is cleared to empty text.
        title.setText(item != null ? title.getContext().getString(item.title) : "");
    }
}

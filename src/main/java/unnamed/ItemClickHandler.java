/*
 * One item-click listener serves two lists and picks its behaviour from the kind code given at
 * construction. Kind 0 treats the target as the main activity: it runs the clicked drawer item's
 * action, then closes the drawer. Any other kind treats the target as an update list adapter and
 * only logs the clicked update.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.AdapterView;

import com.telvovia.stbemu.activities.MainActivity;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * Selects the branch in onItemClick: 0 means the drawer, and every other value means the
     * update list.
     */
    public final int kind;
    /**
     * Cast according to kind, so it must be a MainActivity for kind 0 and an UpdateListAdapter
     * otherwise, or a ClassCastException follows.
     */
    public final Object target;

    public ItemClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                MainActivity activity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "");
                // dataBinder is a late-initialized property, so a click before it is set throws
                // instead of yielding null.
                ActivityMainBinding binding = activity.dataBinder;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataBinder");
                    throw null;
                }
                ((DrawerItem) adapterView.getItemAtPosition(i)).action.run();
                // Runs only after the action returns, so an action that throws leaves the drawer
                // open.
                binding.drawerLayout.closeDrawer(binding.drawerList);
                return;
            default:
                UpdateListAdapter adapter = (UpdateListAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                Intrinsics.checkNotNullParameter(adapterView, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                AppUpdate item = adapter.getItem(i);
                AppLogger.forest.d("update item clicked %s", item);
                return;
        }
    }
}

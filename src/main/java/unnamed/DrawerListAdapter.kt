/*
 * Backs the main activity's navigation drawer: the adapter fills itself with five fixed entries,
 * each pairing a label with a SettingsMenuRunnable that carries this adapter and an index. getView
 * renders each entry through a data-bound layout and reuses recycled rows via a tag holder.
 * refreshProfile passes profile loading to the action handler, then closes the drawer;
 * securableSettingsRepo reads the activity's settings.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil

import com.telvovia.stb.emu.pro.R
import com.telvovia.stbemu.activities.MainActivity

class DrawerListAdapter(
    context: Context,
    val actionHandler: PasswordUtils,
    val dismissListener: ConfigImpl
) : ArrayAdapter<DrawerItem>(context, R.layout.drawer_list_item) {

    init {
        clear()
        // Each runnable gets its item's position as index, 0 to 4 in display order.
        add(DrawerItem(R.string.change_curr_profile_data, SettingsMenuRunnable(this, 0)))
        addAll(
            DrawerItem(R.string.common_settings, SettingsMenuRunnable(this, 1)),
            DrawerItem(R.string.btn_reload_portal, SettingsMenuRunnable(this, 2)),
            DrawerItem(R.string.keymaps_menu_item_title, SettingsMenuRunnable(this, 3)),
        )
        add(DrawerItem(R.string.save_restore_settings_title, SettingsMenuRunnable(this, 4)))
        // Tells any attached list view to redraw with the new entries.
        notifyDataSetChanged()
    }

    /**
     * Both casts assume a PasswordUtils and a MainActivity context; any other type throws
     * ClassCastException.
     */
    fun refreshProfile(loadPortal: Boolean, reloadPortal: () -> Any?) {
        actionHandler.handle(context, loadPortal, reloadPortal)
        (context as MainActivity).dataBinder.run {
            drawerLayout.closeDrawers()
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ItemHolder
        val view: View
        if (convertView == null) {
            val binding: BaseBindingDialog =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.drawer_list_item, parent, false)
            holder = ItemHolder().apply { this.binding = binding }
            view = binding.root.apply { tag = holder }
        } else {
            view = convertView
            // Recycled rows carry the ItemHolder stored in their tag when first inflated, so the
            // binding is found without inflating again.
            holder = convertView.tag as ItemHolder
        }

        // Setting the state and executing pending bindings at once makes a reused row show this
        // position's item now rather than on the next frame.
        holder.binding.state = getItem(position)
        holder.binding.executePendingBindings()
        return view
    }

    /** The settings, whose password protection guards the drawer's settings items. */
    val securableSettingsRepo: SettingsRepositoryImpl
        get() = (context as MainActivity).settingsRepository as SettingsRepositoryImpl

    class ItemHolder {
        lateinit var binding: BaseBindingDialog
    }
}

/*
 * Fills a spinner adapter with a placeholder entry, then one entry per KeymapRegistry remote key
 * and per key, and binds each into a recycled row with an optional icon and a label. The closed
 * spinner view and the drop-down rows share the same binding; only the closed view also gets the
 * spinner background drawable.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.telvovia.stb.emu.pro.R

/**
 * Adapter for key actions list
 */
class KeymapActionListAdapter(val ctx: Context) : ArrayAdapter<ActionListItem>(ctx, R.layout.keymap_action_item) {

    val layoutResId: Int = R.layout.keymap_action_item

    init {
        clear()

        // The placeholder has an empty name and always sits at position 0, ahead of the remote
        // keys and then the keys.
        add(ActionListItem("", "-- Action not selected --"))
        // A positive nameId selects a localized string resource; otherwise the key's own name is
        // shown.
        KeymapRegistry.remoteKeys.forEach { key ->
            add(ActionListItem(key.name, if (key.nameId > 0) ctx.getString(key.nameId) else key.getKeyName()))
        }
        KeymapRegistry.keys.forEach { key ->
            add(ActionListItem(key.name, if (key.nameId > 0) ctx.getString(key.nameId) else key.getKeyName()))
        }

        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View {
        return bindView(position, view, parent)
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val resultView = bindView(position, view, parent)
        resultView.setBackgroundResource(R.drawable.keymap_spinner_item)
        return resultView
    }

    private fun bindView(position: Int, view: View?, parent: ViewGroup): View {
        var resultView = view
        val item = getItem(position)
        val holder: ActionListItemHolder
        if (resultView == null) {
            // The context must be an Activity to reach its layout inflater; any other Context
            // fails this cast.
            resultView = (ctx as Activity).layoutInflater.inflate(layoutResId, parent, false)
            holder = ActionListItemHolder(
                ViewCompat.requireViewById(resultView, R.id.keymap_action_icon),
                ViewCompat.requireViewById(resultView, R.id.keymap_action_text)
            )
            resultView.tag = holder
        } else {
            holder = resultView.tag as ActionListItemHolder
        }

        // A missing item returns the row unchanged, so a recycled row keeps its previous icon and
        // label.
        val actionItem = item ?: return resultView

        if (actionItem.iconResId > 0) {
            // A missing drawable is logged rather than thrown, so the label is still bound.
            try
            {
                holder.icon.setImageResource(actionItem.iconResId)
            }
            catch (e: Resources.NotFoundException) {
                AppLogger.forest.e(e)
            }
        }
        holder.text.setText(actionItem.label)
        return resultView
    }

    private class ActionListItemHolder(
        val icon: ImageView,
        val text: TextView
    )
}

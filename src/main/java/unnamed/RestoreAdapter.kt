/*
 * Shows each backup file by name in a list backed by the adapter's own copy of the files, which
 * setItems replaces as a whole. Tapping a row passes that row's File to the listener, if one is
 * set at tap time.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvovia.stb.emu.pro.R
import java.io.File

/** The backup files of RestoreSettingsActivity; a tapped file goes to the listener. */
class RestoreAdapter : RecyclerView.Adapter<RestoreAdapter.Holder>() {
    @JvmField
    var listener: RestoreItemListener? = null
    private val files = ArrayList<File>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // The !! makes creating a row fail at once with a NullPointerException if the row layout
        // lacks backup_file_name.
        val name: TextView = view.findViewById<TextView>(R.id.backup_file_name)!!
    }

    fun setItems(items: List<File>) {
        files.clear()
        files.addAll(items)
        // Every row is redrawn because the whole list was replaced; an empty list leaves no rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.restore_settings_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = files[position]
        holder.name.text = file.name
        // The click captures the File rather than the position, and it reads listener only when
        // clicked, so a listener set later still receives the tap.
        holder.itemView.setOnClickListener { listener?.onItemClick(file) }
    }

    override fun getItemCount(): Int = files.size
}

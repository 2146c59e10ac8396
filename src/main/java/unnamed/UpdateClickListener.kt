package unnamed

import android.view.View

/** Row clicks of the update list; kind 3 (the info button) shows or hides the changelog. */
class UpdateClickListener(private val kind: Int, private val holder: UpdateItemHolder, private val adapter: UpdateListAdapter) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        AppLogger.forest.d("update row click %d", kind)
        holder.news.visibility = if (holder.news.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}

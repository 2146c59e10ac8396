/*
 * Holds the seven TextViews of one update row, taken as nullable arguments and checked non-null
 * once at construction.
 */
package unnamed

import android.widget.TextView

/** The views of one row of the update list (layout update_list_item). */
class UpdateItemHolder(
    name: TextView?,
    size: TextView?,
    timestamp: TextView?,
    installButton: TextView?,
    showInfoButton: TextView?,
    ignoreButton: TextView?,
    news: TextView?,
) {
    /**
     * Each !! throws NullPointerException if its argument is null, so a bad row fails when the
     * holder is built.
     */
    @JvmField val name: TextView = name!!
    @JvmField val size: TextView = size!!
    @JvmField val timestamp: TextView = timestamp!!
    @JvmField val installButton: TextView = installButton!!
    @JvmField val showInfoButton: TextView = showInfoButton!!
    @JvmField val ignoreButton: TextView = ignoreButton!!
    @JvmField val news: TextView = news!!
}

/*
 * Backs an Android list or spinner of app updates read from Room, using one row layout for both
 * the closed and drop-down views. loadItems replaces the contents with rows from app_updates,
 * newest version_id first, and can include ignored rows. It runs once on construction and can be
 * called again to switch the filter. bindView reuses rows through a holder kept in the view tag,
 * fills in the name and size, and looks up changelog text for one language. It also wires the
 * ignore, install and info buttons to listeners that receive this adapter. All queries run
 * synchronously on the calling thread.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import com.telvovia.stb.emu.pro.R
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

class UpdateListAdapter(private val context: Context)
    : ArrayAdapter<AppUpdate>(context, R.layout.update_list_item) {

    val layoutId = R.layout.update_list_item

    /**
     * Mirrors the last filter passed to loadItems; the init block loads with it false.
     */
    var showIgnored = false

    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var updatesRepository: UpdatesRepository
    private lateinit var newsRepository: NewsRepository

    companion object {
        const val defaultCount = 0
    }

    /**
     * Dependencies must be assigned before loadItems, which reads updatesRepository.
     * appUpdateManager and newsRepository are used later by bindView.
     */
    init {
        val appComponent = ComponentHolder.component
        appUpdateManager = appComponent.appUpdateManagerProvider.get()
        updatesRepository = appComponent.updatesRepositoryProvider.get()
        newsRepository = appComponent.newsRepositoryProvider.get()
        loadItems(showIgnored = false)
    }

    /**
     * clear() runs before the query, so if the query throws, the adapter is left empty.
     */
    fun loadItems(showIgnored: Boolean) {
        this.showIgnored = showIgnored
        clear()

        val list: ArrayList<AppUpdate>
        // The two branches differ only in the where ignored = 0 clause. Both sort by version_id
        // descending, e.g. 12, 11, 9.
        if (showIgnored) {
            val updatesDao = updatesRepository.updatesDao
            val query = RoomSQLiteQuery.acquire(
                "select `app_updates`.`id` AS `id`, `app_updates`.`version_id` AS `version_id`, `app_updates`.`version_name` AS `version_name`, `app_updates`.`hash` AS `hash`, `app_updates`.`update_size` AS `update_size`, `app_updates`.`flavor` AS `flavor`, `app_updates`.`platforms` AS `platforms`, `app_updates`.`ignored` AS `ignored`, `app_updates`.`created_at` AS `created_at` from app_updates order by version_id desc",
                0
            )
            val db = updatesDao.database
            // Room check before a blocking query: it fails if a suspending transaction is active
            // on this thread.
            db.assertNotSuspendingTransaction()
            val cursor: Cursor = dbQuery(db, query, false, null)
            try {
                list = ArrayList(cursor.count)
                // Columns are read by position in select-list order, from 0 (id) to 8
                // (created_at). Nullable text columns are checked with isNull first.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val versionId = cursor.getInt(1)
                    val versionName = if (cursor.isNull(2)) null else cursor.getString(2)
                    val hash = if (cursor.isNull(3)) null else cursor.getString(3)
                    val updateSize = cursor.getLong(4)
                    val flavor = if (cursor.isNull(5)) null else cursor.getString(5)
                    val platforms = Converters.toPlatforms(if (cursor.isNull(6)) null else cursor.getString(6))
                    // The flag is stored as an integer; any non-zero value means ignored.
                    val ignored = cursor.getInt(7) != 0
                    val createdAt = cursor.getLong(8)
                    list.add(AppUpdate(id, versionId, versionName, hash, updateSize, flavor, platforms, ignored, createdAt))
                }
            } finally {
                // The cursor and the acquired query are released even if reading a row throws.
                // release returns the query to Room's pool.
                cursor.close()
                query.release()
            }
        } else {
            val updatesDao = updatesRepository.updatesDao
            val query = RoomSQLiteQuery.acquire(
                "select `app_updates`.`id` AS `id`, `app_updates`.`version_id` AS `version_id`, `app_updates`.`version_name` AS `version_name`, `app_updates`.`hash` AS `hash`, `app_updates`.`update_size` AS `update_size`, `app_updates`.`flavor` AS `flavor`, `app_updates`.`platforms` AS `platforms`, `app_updates`.`ignored` AS `ignored`, `app_updates`.`created_at` AS `created_at` from app_updates where ignored = 0 order by version_id desc",
                0
            )
            val db = updatesDao.database
            db.assertNotSuspendingTransaction()
            val cursor: Cursor = dbQuery(db, query, false, null)
            try {
                list = ArrayList(cursor.count)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val versionId = cursor.getInt(1)
                    val versionName = if (cursor.isNull(2)) null else cursor.getString(2)
                    val hash = if (cursor.isNull(3)) null else cursor.getString(3)
                    val updateSize = cursor.getLong(4)
                    val flavor = if (cursor.isNull(5)) null else cursor.getString(5)
                    val platforms = Converters.toPlatforms(if (cursor.isNull(6)) null else cursor.getString(6))
                    val ignored = cursor.getInt(7) != 0
                    val createdAt = cursor.getLong(8)
                    list.add(AppUpdate(id, versionId, versionName, hash, updateSize, flavor, platforms, ignored, createdAt))
                }
            } finally {
                cursor.close()
                query.release()
            }
        }
        addAll(list)

        notifyDataSetChanged()
    }

    /**
     * Drop-down and normal views share bindView and the same layout.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView: View
        val holder: UpdateItemHolder
        // Only new rows are inflated and given a holder. A recycled convertView must carry the
        // UpdateItemHolder stored in its tag.
        if (convertView == null) {
            // Requires the constructor context to be an Activity.
            val inflater = (context as Activity).layoutInflater
            itemView = inflater.inflate(layoutId, parent, false)
            holder = UpdateItemHolder(
                itemView.findViewById<TextView>(R.id.update_item_name),
                itemView.findViewById<TextView>(R.id.update_item_size),
                itemView.findViewById<TextView>(R.id.update_item_timestamp),
                itemView.findViewById<TextView>(R.id.btn_install_update),
                itemView.findViewById<TextView>(R.id.btn_show_update_info),
                itemView.findViewById<TextView>(R.id.btn_ignore_update),
                itemView.findViewById<TextView>(R.id.app_update_news)
            )
            itemView.tag = holder
        } else {
            itemView = convertView
            holder = itemView.tag as UpdateItemHolder
        }

        // Position must be within the current items. A missing item throws instead of binding a
        // blank row.
        val item = getItem(position) ?: throw IllegalStateException("Item not found at position $position")

        // App version.
        holder.name.text = item.versionName

        // App update size.
        val sizeStr = android.text.format.Formatter.formatFileSize(context, item.updateSize)
        // formatFileSize turns the byte count into a localized string with units, which is
        // inserted into the app_update_size template.
        holder.size.text = context.getString(R.string.app_update_size, sizeStr)

        // Hide timestamp.
        holder.timestamp.visibility = View.GONE

        // The info button's listener takes the holder and code 3. The other buttons' listeners
        // take the item.
        holder.showInfoButton.setOnClickListener(UpdateClickListener(3, holder, this))

        // News.
        val preferredLang = appUpdateManager.settingsRepository.settings.appLanguage
        // The setting value "default" means follow the system locale.
        val appLanguage = if ("default" == preferredLang) {
            Locale.getDefault().language
        } else {
            preferredLang
        }
        // News exists only for en, ru and uk; any other language falls back to en. For example, a
        // German system locale shows English news.
        val lang = Arrays.stream(arrayOf("en", "ru", "uk"))
            .filter { it == appLanguage }
            .findFirst()
            .orElse("en") ?: "en"

        val newsDao = newsRepository.newsDao
        val appUpdateId = item.id
        // Rows must match both the update id and the language. Because of select *, column
        // positions are looked up by name.
        val query = RoomSQLiteQuery.acquire("select * from app_update_news where app_update_id = ? and lang = ?", 2)
        query.bindLong(1, appUpdateId)
        query.bindString(2, lang)
        val db = newsDao.db
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = dbQuery(db, query, false, null)
        val news: ArrayList<AppUpdateNews>
        try {
            val idIndex = cursor.getColumnIndexOrThrow("id")
            val langIndex = cursor.getColumnIndexOrThrow("lang")
            val textIndex = cursor.getColumnIndexOrThrow("text")
            val appUpdateIdIndex = cursor.getColumnIndexOrThrow("app_update_id")
            news = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val newsId = cursor.getLong(idIndex)
                val newsLang = if (cursor.isNull(langIndex)) null else cursor.getString(langIndex)
                val newsText = if (cursor.isNull(textIndex)) null else cursor.getString(textIndex)
                val newsAppUpdateId = cursor.getLong(appUpdateIdIndex)
                news.add(AppUpdateNews(newsLang, newsText, newsId, newsAppUpdateId))
            }
        } finally {
            cursor.close()
            query.release()
        }
        // Only the first matching row's text is shown; with no rows, the not-available string is
        // used.
        val translation = news
            .stream()
            .map { it.text }
            .findFirst()
            .orElse(context.getString(R.string.app_update_news_not_available))

        holder.news.text = context.getString(R.string.app_update_changelog, translation)
        // The changelog text is filled in but starts hidden.
        holder.news.visibility = View.GONE

        // One button toggles both ways: it reads restore for ignored updates and ignore otherwise.
        // Its listener gets the item and code 0.
        if (item.ignored) {
            holder.ignoreButton.text = context.getString(R.string.app_update_action_restore)
        } else {
            holder.ignoreButton.text = context.getString(R.string.app_update_action_ignore)
        }

        holder.ignoreButton.setOnClickListener(
            UpdateActionListener(this, item, 0)
        )

        // The install listener gets the same item with code 1.
        holder.installButton.setOnClickListener(
            UpdateActionListener(this, item, 1)
        )

        return itemView
    }
}

/*
 * Rewrites the news of one update: it deletes every app_update_news row of that update id, then
 * inserts one row per language entry of the map.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telvovia.stbemu.core.db.room.AppDatabase;

/** Writes of the app_update_news table; UpdateListAdapter reads it. */
public final class AppUpdateNewsDao {
    public final AppDatabase db;

    public AppUpdateNewsDao(AppDatabase db) {
        this.db = db;
    }

    /** Replaces the news of one update with the given texts by language. */
    public void replaceNews(long appUpdateId, java.util.Map<String, String> textByLang) {
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Deleting first keeps languages that are absent from the new map from lingering; an empty
        // map leaves the update with no news at all.
        sql.delete("app_update_news", "app_update_id = ?", new Object[] {appUpdateId});
        for (java.util.Map.Entry<String, String> e : textByLang.entrySet()) {
            ContentValues values = new ContentValues();
            values.put("lang", e.getKey());
            values.put("text", e.getValue());
            values.put("app_update_id", appUpdateId);
            sql.insert("app_update_news", SQLiteDatabase.CONFLICT_NONE, values);
        }
    }
}

/*
 * Stores app updates in the app_updates table and reads or sets their ignored flag, working
 * through the Room database's open helper with raw SQL and ContentValues. insertOrGet tries a
 * conflict-ignoring insert and, when that returns -1, looks the row up by version_id, flavor and
 * encoded platforms, so a repeated check gets the same id back. isIgnored and setIgnored take that
 * id, with the flag stored as 1 or 0.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telvovia.stbemu.core.db.room.AppDatabase;

/** Writes of the app_updates table; the list queries are in UpdateListAdapter and UpdateInstaller. */
public final class AppUpdateDao {
    public final AppDatabase database;

    public AppUpdateDao(AppDatabase database) {
        this.database = database;
    }

    /**
     * Stores an update unless the same version, flavor and platforms are stored already; returns
     * the id of the stored row either way.
     */
    public long insertOrGet(AppUpdate update) {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("version_id", update.versionId);
        values.put("version_name", update.versionName);
        values.put("hash", update.hash);
        values.put("update_size", update.updateSize);
        values.put("flavor", update.flavor);
        values.put("platforms", Converters.fromPlatforms(update.platforms));
        values.put("ignored", update.ignored ? 1 : 0);
        values.put("created_at", update.createdAt);
        // With CONFLICT_IGNORE, a row rejected by a constraint makes insert return -1 instead of
        // throwing, which sends control to the lookup below.
        long id = db.insert("app_updates", SQLiteDatabase.CONFLICT_IGNORE, values);
        if (id != -1) {
            return id;
        }
        // The platforms are encoded by the same Converters.fromPlatforms call as on insert, so
        // equal lists compare equal as stored text.
        try (Cursor cursor = db.query("select id from app_updates where version_id = ? and flavor = ? and platforms = ?",
                new Object[] {update.versionId, update.flavor, Converters.fromPlatforms(update.platforms)})) {
            // -1 when no row matches either.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    public boolean isIgnored(long id) {
        try (Cursor cursor = database.getOpenHelper().getReadableDatabase().query("select ignored from app_updates where id = ?", new Object[] {id})) {
            // An id with no row reads as not ignored.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        }
    }

    public void setIgnored(long id, boolean ignored) {
        ContentValues values = new ContentValues();
        values.put("ignored", ignored ? 1 : 0);
        // An unknown id updates no rows and raises no error.
        database.getOpenHelper().getWritableDatabase().update("app_updates", SQLiteDatabase.CONFLICT_NONE, values, "id = ?", new Object[] {id});
    }
}

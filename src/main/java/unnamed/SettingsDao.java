/*
 * Room-style data access for the single-row settings table. getSettings reads the lowest-id row
 * into a SettingsBuilder, and save writes every column back through one UPDATE keyed on id.
 * selectProfile rewrites profile_id, and currentProfile joins on it to return the profile it
 * points at. Every method first asserts it is not inside a suspending transaction, so each throws
 * when called from one. The remote-control settings are an embedded object spread over three
 * nullable columns.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvovia.stbemu.core.db.room.AppDatabase;

/**
 * Data access of the settings table (a single row) and of the profile that it marks active, in
 * the form Room generates.
 */
public final class SettingsDao {
    public final AppDatabase database;
    /**
     * Compiled per DAO; handle() binds one entity, runs the UPDATE and returns the number of rows
     * changed.
     */
    private final EntityDeletionOrUpdateAdapter<AppSettings> updateAdapter;
    /**
     * acquire() hands out the compiled statement, and release() must follow so the statement can
     * be reused by the next call.
     */
    private final SharedSQLiteStatement selectProfileStatement;

    public SettingsDao(AppDatabase db) {
        this.database = db;
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppSettings>(db) {
            @Override
            protected String createQuery() {
                // UPDATE OR ABORT makes a constraint violation abort this statement and throw. The
                // 29 SET placeholders plus the id in WHERE make 30 parameters, filled by bind() in
                // this order, so adding a column means editing both.
                return "UPDATE OR ABORT `settings` SET `app_version_code` = ?,`app_prev_version_code` = ?,`app_mod_name` = ?,"
                        + "`is_first_start` = ?,`profile_id` = ?,`video_aspect_ratio` = ?,`app_language` = ?,"
                        + "`hide_navigation_bar` = ?,`always_show_overlay_buttons` = ?,`screen_orientation` = ?,"
                        + "`controls_display_timeout` = ?,`settings_password_protected` = ?,`settings_password` = ?,"
                        + "`auto_start_on_boot` = ?,`upnp_enabled` = ?,`pause_media_in_background` = ?,"
                        + "`network_enable_cache` = ?,`network_cache_size` = ?,`soft_keyboard_im` = ?,`keyboard_type` = ?,"
                        + "`browser_scale_mode` = ?,`use_recommendation_service` = ?,`temp_dir_for_updates` = ?,"
                        + "`pip_mode_on_pause` = ?,`use_system_volume_level` = ?,`use_media_sessions` = ?,"
                        + "`rc_enabled` = ?,`rc_device_name` = ?,`rc_password` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AppSettings settings) {
                // Indices are 1-based and must follow createQuery's column order exactly; a shift
                // writes values into the wrong columns whenever the types still bind.
                statement.bindLong(1, settings.getVersionCode());
                statement.bindLong(2, settings.getPrevVersionCode());
                // modName, appLanguage, screenOrientation, settingsPassword and tempDirForUpdates
                // must be non-null here, because bindString rejects null. Only the remote-control
                // strings go through bindStringOrNull.
                statement.bindString(3, settings.getModName());
                // Booleans are stored as 1 or 0; getSettings reads any non-zero value back as
                // true.
                statement.bindLong(4, settings.isFirstStart() ? 1 : 0);
                statement.bindLong(5, settings.getProfileId());
                // The aspect ratio is stored by its integer code and read back through
                // AspectRatio.fromCode.
                statement.bindLong(6, settings.getVideoAspectRatio().getCode());
                statement.bindString(7, settings.getAppLanguage());
                statement.bindLong(8, settings.isHideNavigationBar() ? 1 : 0);
                statement.bindLong(9, settings.isAlwaysShowOverlayButtons() ? 1 : 0);
                statement.bindString(10, settings.getScreenOrientation());
                statement.bindLong(11, settings.getControlsDisplayTimeout());
                statement.bindLong(12, settings.isSettingsPasswordProtected() ? 1 : 0);
                statement.bindString(13, settings.getSettingsPassword());
                statement.bindLong(14, settings.isAutoStartOnBoot() ? 1 : 0);
                statement.bindLong(15, settings.isUpnpEnabled() ? 1 : 0);
                statement.bindLong(16, settings.isPauseMediaInBackground() ? 1 : 0);
                statement.bindLong(17, settings.isNetworkEnableCache() ? 1 : 0);
                statement.bindLong(18, settings.getNetworkCacheSize());
                statement.bindLong(19, settings.getSoftKeyboardIm());
                statement.bindLong(20, settings.getKeyboardType());
                statement.bindLong(21, settings.getBrowserScalingMode());
                statement.bindLong(22, settings.isUseRecommendationService() ? 1 : 0);
                statement.bindString(23, settings.getTempDirForUpdates());
                statement.bindLong(24, settings.isPipModeOnPause() ? 1 : 0);
                statement.bindLong(25, settings.isUseSystemVolumeLevel() ? 1 : 0);
                statement.bindLong(26, settings.isUseMediaSessions() ? 1 : 0);
                RemoteControlSettings remoteControl = settings.getRemoteControl();
                // A null remote control writes NULL into all three columns, which is exactly the
                // shape getSettings turns back into null.
                if (remoteControl == null) {
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                } else {
                    statement.bindLong(27, remoteControl.isEnabled() ? 1 : 0);
                    bindStringOrNull(statement, 28, remoteControl.getDeviceName());
                    bindStringOrNull(statement, 29, remoteControl.getPassword());
                }
                // The id binds last to match the WHERE clause; if no row has this id, nothing
                // changes and save returns 0.
                statement.bindLong(30, settings.getId());
            }
        };
        this.selectProfileStatement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                // There is no WHERE clause, so every row of settings gets the new profile_id; with
                // the single settings row, that is just that row.
                return "update settings set profile_id = ?";
            }
        };
    }

    /**
     * Binds SQL NULL for a null value, because bindString does not accept null.
     */
    private static void bindStringOrNull(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Maps SQL NULL to a Java null explicitly, checking isNull before reading.
     */
    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Any non-zero integer reads as true. The column is looked up by name, and
     * getColumnIndexOrThrow throws IllegalArgumentException if it is absent.
     */
    private static boolean readBoolean(Cursor cursor, String column) {
        return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column)) != 0;
    }

    private static int readInt(Cursor cursor, String column) {
        return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    /** The settings row, or null while the table is empty. */
    public AppSettings getSettings() {
        // order by id limit 1 picks the lowest id if more than one row ever exists. acquire takes
        // a pooled query object with 0 arguments, which the finally block returns with release().
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from settings order by id limit 1", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Empty table: returns null before any column lookup, and the finally block still
            // closes and releases.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Columns are looked up by name, so the column order of select * does not matter here.
            SettingsBuilder builder = new SettingsBuilder()
                    .id(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")))
                    .versionCode(readInt(cursor, "app_version_code"))
                    .prevVersionCode(readInt(cursor, "app_prev_version_code"))
                    .modName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "app_mod_name")))
                    .isFirstStart(readBoolean(cursor, "is_first_start"))
                    .profileId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "profile_id")))
                    .videoAspectRatio(AspectRatio.fromCode(readInt(cursor, "video_aspect_ratio")))
                    .appLanguage(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "app_language")))
                    .hideNavigationBar(readBoolean(cursor, "hide_navigation_bar"))
                    .alwaysShowOverlayButtons(readBoolean(cursor, "always_show_overlay_buttons"))
                    .screenOrientation(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "screen_orientation")))
                    .controlsDisplayTimeout(readInt(cursor, "controls_display_timeout"))
                    .settingsPasswordProtected(readBoolean(cursor, "settings_password_protected"))
                    .settingsPassword(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "settings_password")))
                    .autoStartOnBoot(readBoolean(cursor, "auto_start_on_boot"))
                    .upnpEnabled(readBoolean(cursor, "upnp_enabled"))
                    .pauseMediaInBackground(readBoolean(cursor, "pause_media_in_background"))
                    .networkEnableCache(readBoolean(cursor, "network_enable_cache"))
                    .networkCacheSize(readInt(cursor, "network_cache_size"))
                    .softKeyboardIm(readInt(cursor, "soft_keyboard_im"))
                    .keyboardType(readInt(cursor, "keyboard_type"))
                    .browserScalingMode(readInt(cursor, "browser_scale_mode"))
                    .useRecommendationService(readBoolean(cursor, "use_recommendation_service"))
                    .tempDirForUpdates(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "temp_dir_for_updates")))
                    .pipModeOnPause(readBoolean(cursor, "pip_mode_on_pause"))
                    .useSystemVolumeLevel(readBoolean(cursor, "use_system_volume_level"))
                    .useMediaSessions(readBoolean(cursor, "use_media_sessions"));
            int enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rc_enabled");
            int deviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rc_device_name");
            int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rc_password");
            // The embedded remote control is null only when all three of its columns are.
            if (!cursor.isNull(enabledIndex) || !cursor.isNull(deviceNameIndex) || !cursor.isNull(passwordIndex)) {
                // enabled reads as false when its own column is NULL but a sibling column is not;
                // for example, rc_enabled NULL, rc_device_name "box" and rc_password NULL give
                // (false, "box", null).
                builder.remoteControl(new RemoteControlSettings(!cursor.isNull(enabledIndex) && cursor.getInt(enabledIndex) != 0,
                        readString(cursor, deviceNameIndex), readString(cursor, passwordIndex)));
            }
            return builder.build();
        } finally {
            // Runs even when reading throws, so the cursor is closed and the pooled query goes
            // back on every path.
            cursor.close();
            query.release();
        }
    }

    /** Writes the row with the settings' id; returns the number of rows changed. */
    public int save(AppSettings settings) {
        database.assertNotSuspendingTransaction();
        // The update runs in its own transaction. setTransactionSuccessful commits it at
        // endTransaction, while an exception from handle skips that call, so endTransaction rolls
        // the update back.
        database.beginTransaction();
        try {
            // 1 when a row with the settings' id exists, 0 otherwise.
            int count = updateAdapter.handle(settings);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }

    /** Marks the profile with the given id active. */
    public void selectProfile(long profileId) {
        database.assertNotSuspendingTransaction();
        // Bound before the transaction starts. The statement is released in finally, after
        // endTransaction, whether the update succeeded or threw.
        SupportSQLiteStatement statement = selectProfileStatement.acquire();
        statement.bindLong(1, profileId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            selectProfileStatement.release(statement);
        }
    }

    /** The profile that the settings mark active, or null when there is none with that id. */
    public Profile currentProfile() {
        // The inner join yields no row when profile_id matches no profile or the settings table is
        // empty, so the method then returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "select profiles.* from profiles inner join settings on profiles.id = settings.profile_id limit 1", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // profiles.* projects only the profile columns, which is the row shape that
            // ProfilesDao.readProfile maps from the current cursor position.
            return cursor.moveToFirst() ? ProfilesDao.readProfile(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }
}

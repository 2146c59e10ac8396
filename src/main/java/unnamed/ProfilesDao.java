/*
 * Maps Profile objects to rows of the profiles table and back, using Room's adapter classes over
 * the AppDatabase it is given. The constructor builds one insert, one update and one delete
 * adapter, plus a shared statement for the portal URL. Insert and update both call bindProfile, so
 * both write the same 51 columns in one fixed order. Every read goes through query, which turns
 * each cursor row into a Profile with readProfile. Each write runs in its own transaction, and
 * each read closes its cursor and releases its pooled query however it ends.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvovia.stbemu.core.db.room.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/** Data access of the profiles table, in the form Room generates. */
public final class ProfilesDao {
    /**
     * Kept so that each call opens its transactions and runs its queries on the same database the
     * adapters were built on.
     */
    public final AppDatabase database;
    /**
     * Writes a whole Profile as a new row, with the SQL from createQuery and the values from
     * bindProfile.
     */
    private final EntityInsertionAdapter<Profile> insertionAdapter;
    /**
     * Rewrites every column of the row whose id equals the profile's id.
     */
    private final EntityDeletionOrUpdateAdapter<Profile> updateAdapter;
    /**
     * Matches the row by id alone and reads no other field of the profile.
     */
    private final EntityDeletionOrUpdateAdapter<Profile> deletionAdapter;
    /** Sets the portal URL (1) of the profile with the given id (2). */
    public final SharedSQLiteStatement updateHostUrlStatement;

    /**
     * Only builds statement holders; Room compiles each SQL text when it is first used, so this
     * constructor does not touch the database.
     */
    public ProfilesDao(AppDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<Profile>(db) {
            @Override
            protected String createQuery() {
                // Placeholders 1 to 51 follow the column list in order, matching the positions
                // used in bindProfile. nullif(?, 0) turns an id of 0 into NULL, so the database
                // picks the key and insertAndReturnId returns it. For example,
                // ProfileRepositoryImpl.save passes id 0 and then stores the returned id. OR ABORT
                // makes a constraint conflict fail this statement with an exception rather than
                // replace a row.
                return "INSERT OR ABORT INTO `profiles` (`id`,`uuid`,`name`,`stb_model`,`portal_url`,`is_internal_portal`,`display_resolution`,`video_resolution`,`mac_address`,`serial_number`,`user_agent`,`language`,`device_id`,`use_mac_based_device_id`,`mac_seed_net_interface`,`device_id_seed`,`send_device_id`,`device_id2`,`device_custom_dev_id2`,`device_signature`,`timezone`,`firmware`,`media_player`,`firmware_player_engine_ver`,`firmware_js_api_ver`,`firmware_stb_api_ver`,`firmware_image_version`,`firmware_image_description`,`firmware_image_date`,`hardware_vendor`,`hardware_version`,`udpxy_enabled`,`udpxy_url`,`overwrite_stream_protocol`,`use_http_proxy`,`http_proxy_host`,`http_proxy_port`,`allow_emulator_user_agent_info`,`fix_background_color`,`fix_local_file_scheme`,`fix_ajax`,`use_custom_user_agent`,`custom_user_agent`,`external_player_send_key_event`,`external_player_send_back_key_event`,`external_player_send_exit_key_event`,`external_player_send_ok_key_event`,`apply_css_patches`,`created_by_user`,`enable_ministra_compatibility`,`use_browser_forwarding`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Profile profile) {
                // Uses the same binding as the update, so a column added to the table needs its
                // bind added only once, in bindProfile.
                bindProfile(statement, profile);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Profile>(db) {
            @Override
            protected String createQuery() {
                // The SET list holds the same 51 columns in the same order as the insert, followed
                // by a 52nd placeholder for the WHERE id.
                return "UPDATE OR ABORT `profiles` SET `id` = ?,`uuid` = ?,`name` = ?,`stb_model` = ?,`portal_url` = ?,`is_internal_portal` = ?,`display_resolution` = ?,`video_resolution` = ?,`mac_address` = ?,`serial_number` = ?,`user_agent` = ?,`language` = ?,`device_id` = ?,`use_mac_based_device_id` = ?,`mac_seed_net_interface` = ?,`device_id_seed` = ?,`send_device_id` = ?,`device_id2` = ?,`device_custom_dev_id2` = ?,`device_signature` = ?,`timezone` = ?,`firmware` = ?,`media_player` = ?,`firmware_player_engine_ver` = ?,`firmware_js_api_ver` = ?,`firmware_stb_api_ver` = ?,`firmware_image_version` = ?,`firmware_image_description` = ?,`firmware_image_date` = ?,`hardware_vendor` = ?,`hardware_version` = ?,`udpxy_enabled` = ?,`udpxy_url` = ?,`overwrite_stream_protocol` = ?,`use_http_proxy` = ?,`http_proxy_host` = ?,`http_proxy_port` = ?,`allow_emulator_user_agent_info` = ?,`fix_background_color` = ?,`fix_local_file_scheme` = ?,`fix_ajax` = ?,`use_custom_user_agent` = ?,`custom_user_agent` = ?,`external_player_send_key_event` = ?,`external_player_send_back_key_event` = ?,`external_player_send_exit_key_event` = ?,`external_player_send_ok_key_event` = ?,`apply_css_patches` = ?,`created_by_user` = ?,`enable_ministra_compatibility` = ?,`use_browser_forwarding` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Profile profile) {
                bindProfile(statement, profile);
                // Position 52 is the WHERE key. bindProfile already bound the same id at position
                // 1, so the id column is set to its own value; for id 5, both positions hold 5. If
                // no row has that id, nothing changes and handle returns 0.
                statement.bindLong(52, profile.getId());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Profile>(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `profiles` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Profile profile) {
                // The statement has only placeholder 1, so the id alone decides which row is
                // deleted.
                statement.bindLong(1, profile.getId());
            }
        };
        // A SharedSQLiteStatement keeps one compiled statement for reuse. Callers take it with
        // acquire and must hand it back with release, so that two callers never bind into it at
        // the same time.
        this.updateHostUrlStatement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return "update profiles set portal_url = ? where id = ?";
            }
        };
    }

    /**
     * Binds one Profile to placeholders 1 to 51 of either the insert or the update. Position n is
     * the nth column in both SQL lists, so the order here must match them exactly. Text that is
     * null is bound as NULL, each boolean flag is stored as 1 or 0, and the proxy port is bound as
     * an integer.
     */
    static void bindProfile(SupportSQLiteStatement statement, Profile profile) {
        // The id is bound unchanged. Only the insert wraps it in nullif, so an id of 0 means "new
        // key" there but is a literal 0 in the update's SET list.
        statement.bindLong(1, profile.getId());
        if (profile.getUuid() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, profile.getUuid());
        }
        if (profile.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, profile.getName());
        }
        if (profile.getStbModel() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, profile.getStbModel());
        }
        if (profile.getPortalUrl() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, profile.getPortalUrl());
        }
        statement.bindLong(6, profile.isInternalPortal() ? 1 : 0);
        if (profile.getDisplayResolution() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, profile.getDisplayResolution());
        }
        if (profile.getVideoResolution() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, profile.getVideoResolution());
        }
        if (profile.getMacAddress() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, profile.getMacAddress());
        }
        if (profile.getSerialNumber() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, profile.getSerialNumber());
        }
        if (profile.getUserAgent() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, profile.getUserAgent());
        }
        if (profile.getLanguage() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, profile.getLanguage());
        }
        if (profile.getDeviceId() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, profile.getDeviceId());
        }
        statement.bindLong(14, profile.isUseMacBasedDeviceId() ? 1 : 0);
        if (profile.getMacSeedNetInterface() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, profile.getMacSeedNetInterface());
        }
        if (profile.getDeviceIdSeed() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, profile.getDeviceIdSeed());
        }
        statement.bindLong(17, profile.isSendDeviceId() ? 1 : 0);
        if (profile.getDeviceId2() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, profile.getDeviceId2());
        }
        // This flag is written to column device_custom_dev_id2, and readProfile reads it back from
        // that same column.
        statement.bindLong(19, profile.isUseCustomDeviceId2() ? 1 : 0);
        if (profile.getDeviceSignature() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, profile.getDeviceSignature());
        }
        if (profile.getTimezone() == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, profile.getTimezone());
        }
        if (profile.getFirmware() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, profile.getFirmware());
        }
        if (profile.getMediaPlayer() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, profile.getMediaPlayer());
        }
        if (profile.getFirmwarePlayerEngineVer() == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, profile.getFirmwarePlayerEngineVer());
        }
        if (profile.getFirmwareJsApiVer() == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, profile.getFirmwareJsApiVer());
        }
        if (profile.getFirmwareStbApiVer() == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, profile.getFirmwareStbApiVer());
        }
        if (profile.getFirmwareImageVersion() == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, profile.getFirmwareImageVersion());
        }
        if (profile.getFirmwareImageDescription() == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, profile.getFirmwareImageDescription());
        }
        if (profile.getFirmwareImageDate() == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, profile.getFirmwareImageDate());
        }
        if (profile.getHardwareVendor() == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, profile.getHardwareVendor());
        }
        if (profile.getHardwareVersion() == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, profile.getHardwareVersion());
        }
        statement.bindLong(32, profile.isUdpxyEnabled() ? 1 : 0);
        if (profile.getUdpxyUrl() == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, profile.getUdpxyUrl());
        }
        if (profile.getOverwriteStreamProtocol() == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, profile.getOverwriteStreamProtocol());
        }
        statement.bindLong(35, profile.isUseHttpProxy() ? 1 : 0);
        if (profile.getHttpProxyHost() == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, profile.getHttpProxyHost());
        }
        // The port is bound as a number with no null branch, unlike the text fields around it.
        statement.bindLong(37, profile.getHttpProxyPort());
        statement.bindLong(38, profile.isAllowEmulatorUserAgentInfo() ? 1 : 0);
        statement.bindLong(39, profile.isFixBackgroundColor() ? 1 : 0);
        statement.bindLong(40, profile.isFixLocalFileScheme() ? 1 : 0);
        statement.bindLong(41, profile.isFixAjax() ? 1 : 0);
        statement.bindLong(42, profile.isUseCustomUserAgent() ? 1 : 0);
        if (profile.getCustomUserAgent() == null) {
            statement.bindNull(43);
        } else {
            statement.bindString(43, profile.getCustomUserAgent());
        }
        statement.bindLong(44, profile.isExternalPlayerSendEventKey() ? 1 : 0);
        statement.bindLong(45, profile.isExternalPlayerSendBackKey() ? 1 : 0);
        statement.bindLong(46, profile.isExternalPlayerSendExitKey() ? 1 : 0);
        statement.bindLong(47, profile.isExternalPlayerSendOkKey() ? 1 : 0);
        if (profile.getApplyCssPatches() == null) {
            statement.bindNull(48);
        } else {
            statement.bindString(48, profile.getApplyCssPatches());
        }
        statement.bindLong(49, profile.isCreatedByUser() ? 1 : 0);
        statement.bindLong(50, profile.isEnableMinistraCompatibility() ? 1 : 0);
        statement.bindLong(51, profile.isUseBrowserForwarding() ? 1 : 0);
    }

    /**
     * Finds the column by name, so the column order of the cursor does not matter, and a missing
     * column throws rather than reading the wrong index. An SQL NULL comes back as Java null.
     */
    private static String readString(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Builds a Profile from the row the cursor currently points at, so the caller must have moved
     * the cursor onto a row first. Every column in the insert list is read back, so a profile that
     * is saved and then loaded keeps each stored column.
     */
    static Profile readProfile(Cursor cursor) {
        Profile profile = new Profile();
        profile.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
        profile.setUuid(readString(cursor, "uuid"));
        profile.setName(readString(cursor, "name"));
        profile.setStbModel(readString(cursor, "stb_model"));
        profile.setPortalUrl(readString(cursor, "portal_url"));
        // Flags are written as 1 or 0. Any nonzero value reads as true, so a stored 2 would also
        // become true.
        profile.setInternalPortal(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_internal_portal")) != 0);
        profile.setDisplayResolution(readString(cursor, "display_resolution"));
        profile.setVideoResolution(readString(cursor, "video_resolution"));
        profile.setMacAddress(readString(cursor, "mac_address"));
        profile.setSerialNumber(readString(cursor, "serial_number"));
        profile.setUserAgent(readString(cursor, "user_agent"));
        profile.setLanguage(readString(cursor, "language"));
        profile.setDeviceId(readString(cursor, "device_id"));
        profile.setUseMacBasedDeviceId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "use_mac_based_device_id")) != 0);
        profile.setMacSeedNetInterface(readString(cursor, "mac_seed_net_interface"));
        profile.setDeviceIdSeed(readString(cursor, "device_id_seed"));
        profile.setSendDeviceId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "send_device_id")) != 0);
        profile.setDeviceId2(readString(cursor, "device_id2"));
        profile.setUseCustomDeviceId2(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "device_custom_dev_id2")) != 0);
        profile.setDeviceSignature(readString(cursor, "device_signature"));
        profile.setTimezone(readString(cursor, "timezone"));
        profile.setFirmware(readString(cursor, "firmware"));
        profile.setMediaPlayer(readString(cursor, "media_player"));
        profile.setFirmwarePlayerEngineVer(readString(cursor, "firmware_player_engine_ver"));
        profile.setFirmwareJsApiVer(readString(cursor, "firmware_js_api_ver"));
        profile.setFirmwareStbApiVer(readString(cursor, "firmware_stb_api_ver"));
        profile.setFirmwareImageVersion(readString(cursor, "firmware_image_version"));
        profile.setFirmwareImageDescription(readString(cursor, "firmware_image_description"));
        profile.setFirmwareImageDate(readString(cursor, "firmware_image_date"));
        profile.setHardwareVendor(readString(cursor, "hardware_vendor"));
        profile.setHardwareVersion(readString(cursor, "hardware_version"));
        profile.setUdpxyEnabled(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "udpxy_enabled")) != 0);
        profile.setUdpxyUrl(readString(cursor, "udpxy_url"));
        profile.setOverwriteStreamProtocol(readString(cursor, "overwrite_stream_protocol"));
        profile.setUseHttpProxy(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "use_http_proxy")) != 0);
        profile.setHttpProxyHost(readString(cursor, "http_proxy_host"));
        // Read with getInt, matching the number that bindProfile bound at position 37.
        profile.setHttpProxyPort(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "http_proxy_port")));
        profile.setAllowEmulatorUserAgentInfo(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "allow_emulator_user_agent_info")) != 0);
        profile.setFixBackgroundColor(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "fix_background_color")) != 0);
        profile.setFixLocalFileScheme(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "fix_local_file_scheme")) != 0);
        profile.setFixAjax(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "fix_ajax")) != 0);
        profile.setUseCustomUserAgent(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "use_custom_user_agent")) != 0);
        profile.setCustomUserAgent(readString(cursor, "custom_user_agent"));
        profile.setExternalPlayerSendEventKey(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "external_player_send_key_event")) != 0);
        profile.setExternalPlayerSendBackKey(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "external_player_send_back_key_event")) != 0);
        profile.setExternalPlayerSendExitKey(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "external_player_send_exit_key_event")) != 0);
        profile.setExternalPlayerSendOkKey(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "external_player_send_ok_key_event")) != 0);
        profile.setApplyCssPatches(readString(cursor, "apply_css_patches"));
        profile.setCreatedByUser(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "created_by_user")) != 0);
        profile.setEnableMinistraCompatibility(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "enable_ministra_compatibility")) != 0);
        profile.setUseBrowserForwarding(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "use_browser_forwarding")) != 0);
        return profile;
    }

    /**
     * Runs one read and maps every row into a Profile, sizing the list from the row count. The
     * finally block closes the cursor and releases the pooled query even when a row fails to map,
     * so the query passed in must not be used after this returns.
     */
    private List<Profile> query(RoomSQLiteQuery query) {
        // Room's guard against making this blocking call while a suspending transaction is active.
        database.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            List<Profile> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(readProfile(cursor));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public List<Profile> getAll() {
        // Rows come back in ascending id order. An empty table gives an empty list, never null.
        return query(RoomSQLiteQuery.acquire("select * from profiles order by id", 0));
    }

    public Profile findById(long id) {
        // Asks for at most one row, and returns null when no profile has this id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from profiles where id = ? limit 1", 1);
        query.bindLong(1, id);
        List<Profile> found = query(query);
        return found.isEmpty() ? null : found.get(0);
    }

    public Profile findByUuid(String uuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from profiles where uuid = ? limit 1", 1);
        // A null uuid is bound as SQL NULL. Because uuid = NULL is never true in SQL, that lookup
        // finds nothing and returns null, even when some rows have no uuid.
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        List<Profile> found = query(query);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Returns the new row id. */
    public long insert(Profile profile) {
        database.assertNotSuspendingTransaction();
        // Each write gets its own transaction. setTransactionSuccessful runs only after the
        // adapter returns, so if the insert throws, endTransaction in the finally block rolls it
        // back and the exception reaches the caller.
        database.beginTransaction();
        try {
            long id = insertionAdapter.insertAndReturnId(profile);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    /** Returns the number of rows changed. */
    public int update(Profile profile) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns 0 when no row has the profile's id; in that case nothing is inserted.
            int count = updateAdapter.handle(profile);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }

    /** Deletes the profile and, by the foreign key, its portal data. */
    public int delete(Profile profile) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns 0 when no row has this id.
            int count = deletionAdapter.handle(profile);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}

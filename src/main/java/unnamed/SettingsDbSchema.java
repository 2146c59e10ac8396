/*
 * Holds one untyped payload and an int size whose meaning depends on which constructor built the
 * object, and uses that pair for several unrelated jobs. The static createAllTables and
 * validateSchema build and check a Room-style SQLite schema of eight tables plus Room's master
 * table, and the two must agree column for column. Each instance method expects its own payload
 * type: a long[] for append and getLongAt, a Packet for readVarLong, a ByteChannel for
 * computeDigest and sign, ConfigDefaults for createSession, a BottomSheetBehavior for onClick, and
 * a MediaCodecInfo[] or null for the codec methods. A method reached with a payload of another
 * type throws ClassCastException at its cast, so the constructor chosen fixes which methods can be
 * used.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Serves as both a CodecListProvider and a ViewCommand through the same two fields, so which role
 * an instance can fill depends only on what its payload holds.
 */
public final class SettingsDbSchema implements CodecListProvider, ViewCommand {
    /**
     * Goes through initForType(8), so payload becomes ConfigDefaults.DEFAULT and size stays 0;
     * this is the form that createSession can cast.
     */
    public static SettingsDbSchema create() {
        return new SettingsDbSchema(8);
    }

    /**
     * Shared state for every instance method. Its runtime type is set by the constructor, and for
     * the codec methods it is replaced on first use when it starts as null.
     */
    public Object payload;
    /**
     * Read differently by each method family: element count for the long[] list, output length for
     * computeDigest and sign, running byte count for readVarLong, target state for onClick, and
     * MediaCodecList kind for the codec methods.
     */
    public int size;
    /** The database whose tables this schema describes, and its version: set by AppDatabase_Impl. */
    public DatabaseHelper database;
    public int version;

    /**
     * Stores both values as given, with no checks. The codec methods accept a null payload from
     * here and fill it later, while onClick needs a BottomSheetBehavior already in place.
     */
    public SettingsDbSchema(Object payload, int size) {
        this.payload = payload;
        this.size = size;
    }

    /**
     * Every statement uses IF NOT EXISTS, so a second run only repeats the master-row upsert. The
     * table texts must stay in step with the expectations in validateSchema, which compares the
     * live schema against them.
     */
    public static void createAllTables(SupportSQLiteDatabase db) {
        // The three rc_ columns lack NOT NULL and are the ones validateSchema marks false.
        // use_media_sessions carries DEFAULT 1, so an insert that omits it stores 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_version_code` INTEGER NOT NULL, `app_prev_version_code` INTEGER NOT NULL, `app_mod_name` TEXT NOT NULL, `is_first_start` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `video_aspect_ratio` INTEGER NOT NULL, `app_language` TEXT NOT NULL, `hide_navigation_bar` INTEGER NOT NULL, `always_show_overlay_buttons` INTEGER NOT NULL, `screen_orientation` TEXT NOT NULL, `controls_display_timeout` INTEGER NOT NULL, `settings_password_protected` INTEGER NOT NULL, `settings_password` TEXT NOT NULL, `auto_start_on_boot` INTEGER NOT NULL, `upnp_enabled` INTEGER NOT NULL, `pause_media_in_background` INTEGER NOT NULL, `network_enable_cache` INTEGER NOT NULL, `network_cache_size` INTEGER NOT NULL, `soft_keyboard_im` INTEGER NOT NULL, `keyboard_type` INTEGER NOT NULL, `browser_scale_mode` INTEGER NOT NULL, `use_recommendation_service` INTEGER NOT NULL, `temp_dir_for_updates` TEXT NOT NULL, `pip_mode_on_pause` INTEGER NOT NULL, `use_system_volume_level` INTEGER NOT NULL, `use_media_sessions` INTEGER NOT NULL DEFAULT 1, `rc_enabled` INTEGER, `rc_device_name` TEXT, `rc_password` TEXT)");
        // Every column without NOT NULL here (device_id, the firmware_ detail fields, the
        // hardware_ fields, udpxy_url, custom_user_agent and similar) must be flagged false in the
        // profiles expectation, or validation of this table fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `stb_model` TEXT NOT NULL, `portal_url` TEXT NOT NULL, `is_internal_portal` INTEGER NOT NULL, `display_resolution` TEXT NOT NULL, `video_resolution` TEXT NOT NULL, `mac_address` TEXT NOT NULL, `serial_number` TEXT NOT NULL, `user_agent` TEXT NOT NULL, `language` TEXT NOT NULL, `device_id` TEXT, `use_mac_based_device_id` INTEGER NOT NULL, `mac_seed_net_interface` TEXT, `device_id_seed` TEXT, `send_device_id` INTEGER NOT NULL, `device_id2` TEXT, `device_custom_dev_id2` INTEGER NOT NULL, `device_signature` TEXT, `timezone` TEXT NOT NULL, `firmware` TEXT NOT NULL, `media_player` TEXT NOT NULL, `firmware_player_engine_ver` TEXT, `firmware_js_api_ver` TEXT, `firmware_stb_api_ver` TEXT, `firmware_image_version` TEXT, `firmware_image_description` TEXT, `firmware_image_date` TEXT, `hardware_vendor` TEXT, `hardware_version` TEXT, `udpxy_enabled` INTEGER NOT NULL, `udpxy_url` TEXT, `overwrite_stream_protocol` TEXT, `use_http_proxy` INTEGER NOT NULL, `http_proxy_host` TEXT NOT NULL, `http_proxy_port` INTEGER NOT NULL, `allow_emulator_user_agent_info` INTEGER NOT NULL, `fix_background_color` INTEGER NOT NULL, `fix_local_file_scheme` INTEGER NOT NULL, `fix_ajax` INTEGER NOT NULL, `use_custom_user_agent` INTEGER NOT NULL, `custom_user_agent` TEXT, `external_player_send_key_event` INTEGER NOT NULL, `external_player_send_back_key_event` INTEGER NOT NULL, `external_player_send_exit_key_event` INTEGER NOT NULL, `external_player_send_ok_key_event` INTEGER NOT NULL, `apply_css_patches` TEXT NOT NULL, `created_by_user` INTEGER NOT NULL, `enable_ministra_compatibility` INTEGER NOT NULL, `use_browser_forwarding` INTEGER NOT NULL)");
        // The unique index makes uuid a second key for profiles: inserting another row with an
        // existing uuid fails with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `uuid_idx` ON `profiles` (`uuid`)");
        // Deleting a profile removes its portal_data rows through ON DELETE CASCADE, provided
        // SQLite foreign key enforcement is on for the connection.
        db.execSQL("CREATE TABLE IF NOT EXISTS `portal_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `tag` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Allows at most one row per (profile_id, tag, name); a second insert with the same triple
        // fails unless the statement resolves conflicts.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `portal_data_profile_tag_name_uq_idx` ON `portal_data` (`profile_id`, `tag`, `name`)");
        // References remote_controls before that table is created a few statements later. SQLite
        // accepts this because foreign keys are resolved when rows change, not at CREATE time.
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_control_keys` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` INTEGER NOT NULL, `action` TEXT NOT NULL, `is_long_press` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `remote_control_id` INTEGER NOT NULL, FOREIGN KEY(`remote_control_id`) REFERENCES `remote_controls`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Each remote can bind a key once for a short press and once for a long press. For
        // example, key 23 with is_long_press 0 and key 23 with is_long_press 1 are both allowed,
        // but a third row with 23 and 0 is rejected.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `key_is_long_press_unique_idx` ON `remote_control_keys` (`remote_control_id`, `key`, `is_long_press`)");
        // A separate non-unique index on remote_control_id alone. validateSchema expects both this
        // index and the composite unique one, so dropping either breaks validation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_remote_control_keys_remote_control_id` ON `remote_control_keys` (`remote_control_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_controls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `descriptor` TEXT NOT NULL)");
        // Remote names are unique, so adding a second remote with an existing name fails.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `name_uq_idx` ON `remote_controls` (`name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_updates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_id` INTEGER NOT NULL, `version_name` TEXT NOT NULL, `hash` TEXT NOT NULL, `update_size` INTEGER NOT NULL, `flavor` TEXT NOT NULL, `platforms` TEXT NOT NULL, `ignored` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)");
        // Allows one row per (version_id, flavor, platforms) combination, so the same version can
        // appear once for each flavor and platforms pair.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `version_flavor_platforms_unq_id` ON `app_updates` (`version_id`, `flavor`, `platforms`)");
        // Indexing ignored on its own lets a filter on that flag avoid a full table scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_updates_ignored` ON `app_updates` (`ignored`)");
        // Unlike the other foreign keys, this one also cascades on update, so changing an
        // app_updates id rewrites app_update_id in its news rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_update_news` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lang` TEXT NOT NULL, `text` TEXT NOT NULL, `app_update_id` INTEGER NOT NULL, FOREIGN KEY(`app_update_id`) REFERENCES `app_updates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_update_news_app_update_id` ON `app_update_news` (`app_update_id`)");
        // Has no indexes or foreign keys, which matches the two empty sets in its expectation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_update_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `auto_check_updates` INTEGER NOT NULL, `auto_update_enabled` INTEGER NOT NULL, `last_checked_at` INTEGER NOT NULL, `next_check_at` INTEGER NOT NULL, `use_root` INTEGER NOT NULL)");
        // Room keeps its schema identity in this one-row table.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so running this again only
        // overwrites the stored hash. Room compares this hash when it opens the database.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '29c222d7a06f7b4944709a5a097a4ff8')");
    }

    /**
     * Checks the eight tables in the same order that createAllTables creates them and stops at the
     * first table whose live structure differs from its expectation. A failed result carries a
     * message with both descriptions, and a full match returns a valid result with a null message.
     */
    public static SchemaValidationResult validateSchema(SupportSQLiteDatabase db) {
        // In each expectation the final boolean is true exactly for the NOT NULL columns of the
        // CREATE statement. The map's initial capacity equals the column count, here 30.
        final TableSchema _infoSettings = new TableSchema("settings", new HashMap<String, ColumnSchema>(30) {{
            put("id", new ColumnSchema(1, 1,"id", "INTEGER", null, true));
            put("app_version_code", new ColumnSchema(0, 1, "app_version_code", "INTEGER", null, true));
            put("app_prev_version_code", new ColumnSchema(0, 1, "app_prev_version_code", "INTEGER", null, true));
            put("app_mod_name", new ColumnSchema(0, 1, "app_mod_name", "TEXT", null, true));
            put("is_first_start", new ColumnSchema(0, 1, "is_first_start", "INTEGER", null, true));
            put("profile_id", new ColumnSchema(0, 1, "profile_id", "INTEGER", null, true));
            put("video_aspect_ratio", new ColumnSchema(0, 1, "video_aspect_ratio", "INTEGER", null, true));
            put("app_language", new ColumnSchema(0, 1, "app_language", "TEXT", null, true));
            put("hide_navigation_bar", new ColumnSchema(0, 1, "hide_navigation_bar", "INTEGER", null, true));
            put("always_show_overlay_buttons", new ColumnSchema(0, 1, "always_show_overlay_buttons", "INTEGER", null, true));
            put("screen_orientation", new ColumnSchema(0, 1, "screen_orientation", "TEXT", null, true));
            put("controls_display_timeout", new ColumnSchema(0, 1, "controls_display_timeout", "INTEGER", null, true));
            put("settings_password_protected", new ColumnSchema(0, 1, "settings_password_protected", "INTEGER", null, true));
            put("settings_password", new ColumnSchema(0, 1, "settings_password", "TEXT", null, true));
            put("auto_start_on_boot", new ColumnSchema(0, 1, "auto_start_on_boot", "INTEGER", null, true));
            put("upnp_enabled", new ColumnSchema(0, 1, "upnp_enabled", "INTEGER", null, true));
            put("pause_media_in_background", new ColumnSchema(0, 1, "pause_media_in_background", "INTEGER", null, true));
            put("network_enable_cache", new ColumnSchema(0, 1, "network_enable_cache", "INTEGER", null, true));
            put("network_cache_size", new ColumnSchema(0, 1, "network_cache_size", "INTEGER", null, true));
            put("soft_keyboard_im", new ColumnSchema(0, 1, "soft_keyboard_im", "INTEGER", null, true));
            put("keyboard_type", new ColumnSchema(0, 1, "keyboard_type", "INTEGER", null, true));
            put("browser_scale_mode", new ColumnSchema(0, 1, "browser_scale_mode", "INTEGER", null, true));
            put("use_recommendation_service", new ColumnSchema(0, 1, "use_recommendation_service", "INTEGER", null, true));
            put("temp_dir_for_updates", new ColumnSchema(0, 1, "temp_dir_for_updates", "TEXT", null, true));
            put("pip_mode_on_pause", new ColumnSchema(0, 1, "pip_mode_on_pause", "INTEGER", null, true));
            put("use_system_volume_level", new ColumnSchema(0, 1, "use_system_volume_level", "INTEGER", null, true));
            // use_media_sessions is the only column with a default. The "1" here mirrors DEFAULT 1
            // in createAllTables and has to change with it.
            put("use_media_sessions", new ColumnSchema(0, 1, "use_media_sessions", "INTEGER", "1", true));
            put("rc_enabled", new ColumnSchema(0, 1, "rc_enabled", "INTEGER", null, false));
            put("rc_device_name", new ColumnSchema(0, 1, "rc_device_name", "TEXT", null, false));
            put("rc_password", new ColumnSchema(0, 1, "rc_password", "TEXT", null, false));
        }}, new HashSet<>(0), new HashSet<>(0));
        // Reads the table as it exists now, so it can be compared with the expectation built
        // above.
        final TableSchema _existingSettings = TableSchema.read(db, "settings");
        if (!_infoSettings.equals(_existingSettings)) {
            // The message gives the Expected description, then the Found one, so the differing
            // part can be spotted. Returning here means later tables are not checked.
            return new SchemaValidationResult("settings(com.telvovia.stbemu.core.db.room.models.Settings).\n Expected:\n" + _infoSettings + "\n Found:\n" + _existingSettings, false);
        }
        // 51 is the profiles column count. Each entry's type and nullability has to match the
        // profiles CREATE statement.
        final TableSchema _infoProfiles = new TableSchema("profiles", new HashMap<String, ColumnSchema>(51) {{
            put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
            put("uuid", new ColumnSchema(0, 1, "uuid", "TEXT", null, true));
            put("name", new ColumnSchema(0, 1, "name", "TEXT", null, true));
            put("stb_model", new ColumnSchema(0, 1, "stb_model", "TEXT", null, true));
            put("portal_url", new ColumnSchema(0, 1, "portal_url", "TEXT", null, true));
            put("is_internal_portal", new ColumnSchema(0, 1, "is_internal_portal", "INTEGER", null, true));
            put("display_resolution", new ColumnSchema(0, 1, "display_resolution", "TEXT", null, true));
            put("video_resolution", new ColumnSchema(0, 1, "video_resolution", "TEXT", null, true));
            put("mac_address", new ColumnSchema(0, 1, "mac_address", "TEXT", null, true));
            put("serial_number", new ColumnSchema(0, 1, "serial_number", "TEXT", null, true));
            put("user_agent", new ColumnSchema(0, 1, "user_agent", "TEXT", null, true));
            put("language", new ColumnSchema(0, 1, "language", "TEXT", null, true));
            put("device_id", new ColumnSchema(0, 1, "device_id", "TEXT", null, false));
            put("use_mac_based_device_id", new ColumnSchema(0, 1, "use_mac_based_device_id", "INTEGER", null, true));
            put("mac_seed_net_interface", new ColumnSchema(0, 1, "mac_seed_net_interface", "TEXT", null, false));
            put("device_id_seed", new ColumnSchema(0, 1, "device_id_seed", "TEXT", null, false));
            put("send_device_id", new ColumnSchema(0, 1, "send_device_id", "INTEGER", null, true));
            put("device_id2", new ColumnSchema(0, 1, "device_id2", "TEXT", null, false));
            put("device_custom_dev_id2", new ColumnSchema(0, 1, "device_custom_dev_id2", "INTEGER", null, true));
            put("device_signature", new ColumnSchema(0, 1, "device_signature", "TEXT", null, false));
            put("timezone", new ColumnSchema(0, 1, "timezone", "TEXT", null, true));
            put("firmware", new ColumnSchema(0, 1, "firmware", "TEXT", null, true));
            put("media_player", new ColumnSchema(0, 1, "media_player", "TEXT", null, true));
            put("firmware_player_engine_ver", new ColumnSchema(0, 1, "firmware_player_engine_ver", "TEXT", null, false));
            put("firmware_js_api_ver", new ColumnSchema(0, 1, "firmware_js_api_ver", "TEXT", null, false));
            put("firmware_stb_api_ver", new ColumnSchema(0, 1, "firmware_stb_api_ver", "TEXT", null, false));
            put("firmware_image_version", new ColumnSchema(0, 1, "firmware_image_version", "TEXT", null, false));
            put("firmware_image_description", new ColumnSchema(0, 1, "firmware_image_description", "TEXT", null, false));
            put("firmware_image_date", new ColumnSchema(0, 1, "firmware_image_date", "TEXT", null, false));
            put("hardware_vendor", new ColumnSchema(0, 1, "hardware_vendor", "TEXT", null, false));
            put("hardware_version", new ColumnSchema(0, 1, "hardware_version", "TEXT", null, false));
            put("udpxy_enabled", new ColumnSchema(0, 1, "udpxy_enabled", "INTEGER", null, true));
            put("udpxy_url", new ColumnSchema(0, 1, "udpxy_url", "TEXT", null, false));
            put("overwrite_stream_protocol", new ColumnSchema(0, 1, "overwrite_stream_protocol", "TEXT", null, false));
            put("use_http_proxy", new ColumnSchema(0, 1, "use_http_proxy", "INTEGER", null, true));
            put("http_proxy_host", new ColumnSchema(0, 1, "http_proxy_host", "TEXT", null, true));
            put("http_proxy_port", new ColumnSchema(0, 1, "http_proxy_port", "INTEGER", null, true));
            put("allow_emulator_user_agent_info", new ColumnSchema(0, 1, "allow_emulator_user_agent_info", "INTEGER", null, true));
            put("fix_background_color", new ColumnSchema(0, 1, "fix_background_color", "INTEGER", null, true));
            put("fix_local_file_scheme", new ColumnSchema(0, 1, "fix_local_file_scheme", "INTEGER", null, true));
            put("fix_ajax", new ColumnSchema(0, 1, "fix_ajax", "INTEGER", null, true));
            put("use_custom_user_agent", new ColumnSchema(0, 1, "use_custom_user_agent", "INTEGER", null, true));
            put("custom_user_agent", new ColumnSchema(0, 1, "custom_user_agent", "TEXT", null, false));
            put("external_player_send_key_event", new ColumnSchema(0, 1, "external_player_send_key_event", "INTEGER", null, true));
            put("external_player_send_back_key_event", new ColumnSchema(0, 1, "external_player_send_back_key_event", "INTEGER", null, true));
            put("external_player_send_exit_key_event", new ColumnSchema(0, 1, "external_player_send_exit_key_event", "INTEGER", null, true));
            put("external_player_send_ok_key_event", new ColumnSchema(0, 1, "external_player_send_ok_key_event", "INTEGER", null, true));
            put("apply_css_patches", new ColumnSchema(0, 1, "apply_css_patches", "TEXT", null, true));
            put("created_by_user", new ColumnSchema(0, 1, "created_by_user", "INTEGER", null, true));
            put("enable_ministra_compatibility", new ColumnSchema(0, 1, "enable_ministra_compatibility", "INTEGER", null, true));
            put("use_browser_forwarding", new ColumnSchema(0, 1, "use_browser_forwarding", "INTEGER", null, true));
        }}, new HashSet<>(0), new HashSet<IndexSchema>(1) {{
            add(new IndexSchema("uuid_idx", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        }});
        final TableSchema _existingProfiles = TableSchema.read(db, "profiles");
        if (!_infoProfiles.equals(_existingProfiles)) {
            return new SchemaValidationResult("profiles(com.telvovia.stbemu.core.db.room.models.Profile).\n Expected:\n" + _infoProfiles + "\n Found:\n" + _existingProfiles, false);
        }
        // portal_data is the first table whose expectation includes a foreign key as well as an
        // index.
        final TableSchema _infoPortalData = new TableSchema("portal_data", new HashMap<String, ColumnSchema>(5) {
            {
                put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
                put("profile_id", new ColumnSchema(0, 1, "profile_id", "INTEGER", null, true));
                put("tag", new ColumnSchema(0, 1, "tag", "TEXT", null, true));
                put("name", new ColumnSchema(0, 1, "name", "TEXT", null, true));
                put("value", new ColumnSchema(0, 1, "value", "TEXT", null, true));
            }
        }, new HashSet<ForeignKeySchema>(1) {
            {
                // The two action strings must match ON DELETE CASCADE and ON UPDATE NO ACTION in
                // the CREATE statement. Changing either side alone makes this table fail
                // validation.
                add(new ForeignKeySchema("profiles", "CASCADE", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("id")));
            }
        }, new HashSet<IndexSchema>(1) {
            {
                // The column list follows the index definition order, and the ASC list has one
                // entry per column, three here.
                add(new IndexSchema("portal_data_profile_tag_name_uq_idx", true, Arrays.asList("profile_id", "tag", "name"), Arrays.asList("ASC", "ASC", "ASC")));
            }
        });
        final TableSchema _existingPortalData = TableSchema.read(db, "portal_data");
        if (!_infoPortalData.equals(_existingPortalData)) {
            return new SchemaValidationResult("portal_data(com.telvovia.stbemu.core.db.room.models.PortalData).\n Expected:\n" + _infoPortalData + "\n Found:\n" + _existingPortalData, false);
        }
        final TableSchema _infoRemoteControlKeys = new TableSchema("remote_control_keys", new HashMap<String, ColumnSchema>(6) {
            {
                put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
                put("key", new ColumnSchema(0, 1, "key", "INTEGER", null, true));
                put("action", new ColumnSchema(0, 1, "action", "TEXT", null, true));
                put("is_long_press", new ColumnSchema(0, 1, "is_long_press", "INTEGER", null, true));
                put("is_default", new ColumnSchema(0, 1, "is_default", "INTEGER", null, true));
                put("remote_control_id", new ColumnSchema(0, 1, "remote_control_id", "INTEGER", null, true));
            }
        }, new HashSet<ForeignKeySchema>(1) {
            {
                // Uses the same action pair as the portal_data key, but points at
                // remote_controls.id.
                add(new ForeignKeySchema("remote_controls", "CASCADE", "NO ACTION", Arrays.asList("remote_control_id"), Arrays.asList("id")));
            }
        }, new HashSet<IndexSchema>(2) {
            {
                add(new IndexSchema("key_is_long_press_unique_idx", true, Arrays.asList("remote_control_id", "key", "is_long_press"), Arrays.asList("ASC", "ASC", "ASC")));
                // The plain index is expected alongside the unique one. Its false flag matches the
                // CREATE INDEX without UNIQUE.
                add(new IndexSchema("index_remote_control_keys_remote_control_id", false, Arrays.asList("remote_control_id"), Arrays.asList("ASC")));
            }
        });
        final TableSchema _existingRemoteControlKeys = TableSchema.read(db, "remote_control_keys");
        if (!_infoRemoteControlKeys.equals(_existingRemoteControlKeys)) {
            return new SchemaValidationResult("remote_control_keys(com.telvovia.stbemu.core.db.room.models.RemoteControlKey).\n Expected:\n" + _infoRemoteControlKeys + "\n Found:\n" + _existingRemoteControlKeys, false);
        }
        final TableSchema _infoRemoteControls = new TableSchema("remote_controls", new HashMap<String, ColumnSchema>(3){
            {
                put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
                put("name", new ColumnSchema(0, 1, "name", "TEXT", null, true));
                put("descriptor", new ColumnSchema(0, 1, "descriptor", "TEXT", null, true));
            }
        }, new HashSet<ForeignKeySchema>(0), new HashSet<IndexSchema>(1) {
            {
                // Mirrors the unique name_uq_idx on remote_controls.name.
                add(new IndexSchema("name_uq_idx", true, Arrays.asList("name"), Arrays.asList("ASC")));
            }
        });
        final TableSchema _existingRemoteControls = TableSchema.read(db, "remote_controls");
        if (!_infoRemoteControls.equals(_existingRemoteControls)) {
            return new SchemaValidationResult("remote_controls(com.telvovia.stbemu.core.db.room.models.RemoteControl).\n Expected:\n" + _infoRemoteControls + "\n Found:\n" + _existingRemoteControls, false);
        }
        // app_updates has no foreign keys but two indexes: the composite unique one and the
        // single-column ignored index.
        final TableSchema _infoAppUpdates = new TableSchema("app_updates", new HashMap<String, ColumnSchema>(9){{
            put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
            put("version_id", new ColumnSchema(0, 1, "version_id", "INTEGER", null, true));
            put("version_name", new ColumnSchema(0, 1, "version_name", "TEXT", null, true));
            put("hash", new ColumnSchema(0, 1, "hash", "TEXT", null, true));
            put("update_size", new ColumnSchema(0, 1, "update_size", "INTEGER", null, true));
            put("flavor", new ColumnSchema(0, 1, "flavor", "TEXT", null, true));
            put("platforms", new ColumnSchema(0, 1, "platforms", "TEXT", null, true));
            put("ignored", new ColumnSchema(0, 1, "ignored", "INTEGER", null, true));
            put("created_at", new ColumnSchema(0, 1, "created_at", "INTEGER", null, true));
        }}, new HashSet<ForeignKeySchema>(0), new HashSet<IndexSchema>(2){{
            add(new IndexSchema("version_flavor_platforms_unq_id", true, Arrays.asList("version_id", "flavor", "platforms"), Arrays.asList("ASC", "ASC", "ASC")));
            add(new IndexSchema("index_app_updates_ignored", false, Arrays.asList("ignored"), Arrays.asList("ASC")));
        }});
        final TableSchema _existingAppUpdates = TableSchema.read(db, "app_updates");
        if (!_infoAppUpdates.equals(_existingAppUpdates)) {
            return new SchemaValidationResult("app_updates(com.telvovia.stbemu.core.db.room.models.AppUpdate).\n Expected:\n" + _infoAppUpdates + "\n Found:\n" + _existingAppUpdates, false);
        }
        final TableSchema _infoAppUpdateNews = new TableSchema("app_update_news", new HashMap<String, ColumnSchema>(4){{
            put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
            put("lang", new ColumnSchema(0, 1, "lang", "TEXT", null, true));
            put("text", new ColumnSchema(0, 1, "text", "TEXT", null, true));
            put("app_update_id", new ColumnSchema(0, 1, "app_update_id", "INTEGER", null, true));
        }}, new HashSet<ForeignKeySchema>(1){{
            // Both actions are CASCADE here, matching ON UPDATE CASCADE ON DELETE CASCADE in the
            // CREATE statement.
            add(new ForeignKeySchema("app_updates", "CASCADE", "CASCADE", Arrays.asList("app_update_id"), Arrays.asList("id")));
        }}, new HashSet<IndexSchema>(1){{
            add(new IndexSchema("index_app_update_news_app_update_id", false, Arrays.asList("app_update_id"), Arrays.asList("ASC")));
        }});
        final TableSchema _existingAppUpdateNews = TableSchema.read(db, "app_update_news");
        if (!_infoAppUpdateNews.equals(_existingAppUpdateNews)) {
            return new SchemaValidationResult("app_update_news(com.telvovia.stbemu.core.db.room.models.AppUpdateNews).\n Expected:\n" + _infoAppUpdateNews + "\n Found:\n" + _existingAppUpdateNews, false);
        }
        // The last table checked; it has no keys or indexes, so only its six columns can mismatch.
        final TableSchema _infoAppUpdateSettings = new TableSchema("app_update_settings", new HashMap<String, ColumnSchema>(6){{
            put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
            put("auto_check_updates", new ColumnSchema(0, 1, "auto_check_updates", "INTEGER", null, true));
            put("auto_update_enabled", new ColumnSchema(0, 1, "auto_update_enabled", "INTEGER", null, true));
            put("last_checked_at", new ColumnSchema(0, 1, "last_checked_at", "INTEGER", null, true));
            put("next_check_at", new ColumnSchema(0, 1, "next_check_at", "INTEGER", null, true));
            put("use_root", new ColumnSchema(0, 1, "use_root", "INTEGER", null, true));
        }}, new HashSet<ForeignKeySchema>(0), new HashSet<IndexSchema>(0));
        final TableSchema _existingAppUpdateSettings = TableSchema.read(db, "app_update_settings");
        if (!_infoAppUpdateSettings.equals(_existingAppUpdateSettings)) {
            return new SchemaValidationResult("app_update_settings(com.telvovia.stbemu.core.db.room.models.AppUpdateSettings).\n Expected:\n" + _infoAppUpdateSettings + "\n Found:\n" + _existingAppUpdateSettings, false);
        }
        // Reached only when all eight tables matched their expectations.
        return new SchemaValidationResult(null, true);
    }
    /**
     * Chooses the payload through initForType; size starts at 0 in every case.
     */
    public SettingsDbSchema(int i) {
        initForType( i);
    }

    /**
     * Starts an empty long list with capacity 32 and size 0.
     */
    public SettingsDbSchema() {
        initLongArray();
    }

    /**
     * Picks the payload each method family needs: 4 gives the Packet buffer that readVarLong reads
     * into, 8 gives the ConfigDefaults that createSession casts to, and any other value gives the
     * long[] used by append and getLongAt.
     */
    private void initForType(int i) {
        switch (i) {
            case 4: {
                payload = new Packet(8);
                break;
            }
            case 8: {
                payload = ConfigDefaults.DEFAULT;
                break;
            }

            default: {
                initLongArray();
                break;
            }
        }
    }

    /**
     * 32 is only the starting capacity; append doubles it when it runs out.
     */
    private void initLongArray() {
        payload = new long[32];
    }

    public SettingsDbSchema(int port, ValueList alpn) {
        this.size = port;
        this.payload = ValueList.copyOf(alpn);
    }

    /**
     * Feeds a header built from size and command into the payload channel, then key, then
     * hashCode, and returns size bytes of output. The write order is part of the input, so
     * swapping the key and hashCode writes changes the result.
     */
    public final byte[] computeDigest(int command, byte[] key, byte[] hashCode) {
        byte[] hdr = ByteUtils.packHeader(size, command);
        ((ByteChannel) payload).writeBytes(0, hdr, hdr.length);
        ((ByteChannel) payload).writeBytes(0, key, key.length);
        ((ByteChannel) payload).writeBytes(0, hashCode, hashCode.length);

        // The output length is size bytes, the same length that sign requires of the key.
        byte[] out = new byte[size];

        // A channel that is also a BufferedDataSink can produce output of any requested length.
        // Other channels fill out with a plain read.
        if (payload instanceof BufferedDataSink) {
            // variable-length output: pad once, then squeeze size * 8 bits
            final DigestCore hash = (OutputDigest) payload;
            // The outputStarted check stops padding from being applied a second time when the
            // channel has already begun producing output.
            if (!hash.outputStarted) {
                hash.padBits(15, 4);
            }
            // The 8L makes the bit count a long multiplication. For example, size 32 requests 256
            // bits, which fill the 32-byte out array exactly.
            hash.finish(size * 8L, out, 0);
            hash.release();
        } else {
            ((ByteChannel) payload).readBytes(0, out);
        }

        return out;
    }

    /**
     * Checks both lengths before computing with command 3. With size 32, a 32-byte key and a
     * 32-byte hashCode give a 32-byte result, while a 31-byte key throws before anything is
     * written to the channel.
     */
    public final byte[] sign(byte[] key, byte[] hashCode) {
        if (key.length != size) {
            throw new IllegalArgumentException("wrong key length");
        }

        // The second argument must be exactly 32 bytes, whatever size is.
        if (hashCode.length != 32) {
            throw new IllegalArgumentException("wrong address length");
        }

        return computeDigest(3, key, hashCode);
    }

    /**
     * Passes size and the payload to Session. The payload must be ConfigDefaults, as set by
     * create() or initForType(8); otherwise the cast throws.
     */
    public final Session createSession() {
        return new Session(size, (ConfigDefaults) payload);
    }

    /**
     * Reads a variable-length integer whose byte count is given by the leading zero bits of its first byte.
     */
    public final long readVarLong(ByteReader channel) throws IOException {
        // Reads the first byte into data[0] of the Packet buffer.
        channel.readBytes(0, ((Packet) payload).data, 1);
        int bits = (((Packet) payload).data[0]) & 0xFF;
        // An all-zero first byte has no marker bit, so it is reported as Long.MIN_VALUE without
        // reading further or changing size.
        if (bits == 0x00) {
            return Long.MIN_VALUE;
        }

        int mask = 0x80;
        int bytes = 0;

        // Counts zero bits from the top down to the first set bit; that count is the number of
        // extra bytes. It ranges from 0 for a first byte of 0x80 or above to 7 for 0x01.
        while ((bits & mask) == 0) {
            mask >>= 1;
            bytes++;
        }

        // Clears the marker bit and keeps the lower bits as the most significant part of the
        // value.
        long value = (bits & ~mask);
        // Reads the extra bytes into data starting at index 1, just after the first byte.
        channel.readBytes(1, ((Packet) payload).data, bytes);

        // Appends each extra byte in big-endian order. For example, a first byte of 0x41 has one
        // leading zero bit, so bytes is 1 and the top part is 0x01; a following byte of 0x23 then
        // gives 0x0123, which is 291.
        for (int i = 0; i < bytes; i++) {
            value <<= 8;
            value += ((Packet) payload).data[i + 1] & 0xFF;
        }

        // size adds up the bytes consumed across calls; the example above adds 2.
        size += 1 + bytes;
        return value;
    }

    /**
     * Leaves payload null and size 0 whatever the arguments are. On such an object, the codec
     * methods load MediaCodecList kind 0 on first use.
     */
    public SettingsDbSchema(int i, int size) {
    }

    /**
     * Grows the array only when it is full, by doubling. On a fresh list, the 33rd append copies
     * the 32 slots into a 64-slot array before storing the new item.
     */
    public final void append(long item) {
        if (size == ((long[]) payload).length) {
            payload = Arrays.copyOf((long[]) payload, 2 * size);
        }

        ((long[]) payload)[size++] = item;
    }

    /**
     * Checks bounds against size, not the array length, so spare capacity slots past the last
     * appended item throw IndexOutOfBoundsException.
     */
    public final long getLongAt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }

        return ((long[]) payload)[index];
    }

    @Override
    public final boolean onClick(View view) {
        // payload must be the BottomSheetBehavior and size the state to move it to, for example
        // BottomSheetBehavior.STATE_EXPANDED, which is 3.
        BottomSheetBehavior bottomSheetBehaviour = (BottomSheetBehavior) payload ;
        bottomSheetBehaviour.setState(this.size);
        // Returns true on every click.
        return true;
    }

    @Override
    public final MediaCodecInfo getCodecInfoAt(int index) {
        if ((MediaCodecInfo[])payload == null) {
            payload = new MediaCodecList(size).getCodecInfos();
        }
        return ((MediaCodecInfo[]) payload)[index];
    }

    @Override
    public final boolean isCodecSupported(String mimeType, MediaCodecInfo.CodecCapabilities caps) {
        return caps.isFeatureRequired(mimeType);
    }

    @Override
    public final boolean isFormatSupported(String mimeType, String param, MediaCodecInfo.CodecCapabilities caps) {
        return caps.isFeatureSupported(mimeType);
    }

    @Override
    public final boolean isHardwareAccelerated() {
        return true;
    }

    @Override
    public final int getCodecCount() {
        if ((MediaCodecInfo[]) payload ==  null) {
            payload= new MediaCodecList(size).getCodecInfos();
        }
        return ((MediaCodecInfo[])payload).length;
    }
}

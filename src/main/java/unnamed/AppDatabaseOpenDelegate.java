/*
 * Drives the open lifecycle of the app's Room database. On first creation it builds the tables,
 * checks any pre-packaged contents and stamps the identity hash. It then fills the new tables
 * either with defaults or with rows copied from an older SQLite database file. On each open it
 * checks or writes the identity hash in room_master_table, attaches the database to the Room
 * instance, turns on foreign keys and sets up invalidation tracking once. Version changes go
 * through onUpgrade, which searches the migration registry for a chain of steps, runs them and
 * revalidates, or drops and recreates every table when no chain exists and destructive fallback is
 * allowed.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.LongSparseArray;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telvovia.stbemu.core.db.room.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeMap;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the SupportSQLiteOpenHelper callbacks that the framework invokes. The schema holder
 * provides the version, table creation and validation. It also provides the Room instance whose
 * callbacks, attached database and invalidation tracker are read or set here.
 */
public final class AppDatabaseOpenDelegate extends SupportSQLiteOpenHelper.Callback {
    /**
     * Migration registry and destructive-fallback policy that onUpgrade uses to plan steps; when
     * it is null, no migration path can be found.
     */
    public MigrationContainer migrations;
    /**
     * Schema helper holding the database version, the Room instance and the static table creation
     * and validation routines.
     */
    public final SettingsDbSchema roomHolder;
    /**
     * Hash written to room_master_table by writeIdentityHash, and the first of the two values that
     * onOpen accepts.
     */
    public final String identityHash;
    /**
     * Second hash accepted by onOpen; it is only compared, never written, so a database that
     * carries it keeps it until onCreate or onUpgrade rewrites the row.
     */
    public final String legacyIdentityHash;

    public AppDatabaseOpenDelegate(
            final MigrationContainer migrations,
            final SettingsDbSchema roomHolder) {
        // The callback's version comes from the schema holder, so the helper calls onUpgrade or
        // onDowngrade whenever the stored database version differs from it.
        super(roomHolder.version);
        this.migrations = migrations;
        this.roomHolder = roomHolder;
        this.identityHash = "29c222d7a06f7b4944709a5a097a4ff8";
        this.legacyIdentityHash = "5cfdf9c0ad0db54aafb4e61fb2fbfdd1";
    }

    public void onPreMigrate(SupportSQLiteDatabase db) {

    }

    /**
     * Runs once when the helper creates the database file. It counts existing schema objects
     * before creating tables, creates all tables, validates the schema if the file was not empty,
     * and writes the identity hash. Then, for each registered callback, it either inserts default
     * settings, profiles and remote controls or copies them from the legacy database found through
     * that callback's context.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        boolean isEmpty = false;
        // The count must happen before createAllTables, because afterwards the new tables would
        // make every database look non-empty. android_metadata is ignored because Android adds it
        // to plain database files, so a fresh file still counts as zero.
        String sql = "SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'";
        Cursor cursor = db.query(sql);
        try {
            // An empty result or a non-zero count leaves isEmpty false, which triggers schema
            // validation below.
            if (cursor.moveToFirst() && (cursor.getInt(0) == 0))
                isEmpty = true;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursor, th);
            }
        }
        // Reached only on success; the catch path has already closed the cursor with the error
        // attached and rethrown the same throwable.
        CloseableKt.closeFinally(cursor, null);

        SettingsDbSchema schema = this.roomHolder;

        // Tables are created before the identity hash is written and before any rows are copied,
        // since every insert below targets them.
        SettingsDbSchema.createAllTables(db);

        //
        // Validate a pre-packaged database
        //
        if (!isEmpty) {
            // A file that already had objects must pass the schema check; otherwise creation
            // aborts with the validator's message and nothing is imported.
            SchemaValidationResult result = SettingsDbSchema.validateSchema(db);
            if (!result.isValid)
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.message);
        }

        // Stamping the hash here means the next onOpen finds room_master_table and takes the
        // hash-comparison branch instead of revalidating.
        writeIdentityHash(db);

        //
        // Import data from the legacy database, or create the defaults
        //
        List<RoomCallback> callbacks = ((AppDatabase_Impl) schema.database).callbacks;
        // The import runs once per registered callback, using that callback's context; with no
        // callbacks the new tables stay empty.
        if (callbacks != null)
            for (RoomCallback c : callbacks) {
                Context context = c.context;
                // Two config suppliers built from the same context with selectors 0 and 1, plus a
                // switch supplier, feed the defaults used whenever legacy rows are missing; the
                // first supplier also provides the default settings object.
                ConfigSupplier settingsProvider = new ConfigSupplier(context, 0);
                DatabaseSuppliers defaults = new DatabaseSuppliers(settingsProvider,
                        new ConfigSupplier(context, 1), new SwitchSupplier(8));
                // With no legacy file to read, defaults are written directly: settings first, then
                // the default profiles, whose returned id becomes the settings' profile id, then
                // the default remote controls.
                if (!context.getDatabasePath("stbemu.db").exists()) {
                    // A null default settings object aborts creation here, both on this path and
                    // on the import path.
                    AppSettings settings = (AppSettings) settingsProvider.get();
                    if (settings == null) {
                        throw new IllegalArgumentException("No default settings provided");
                    }
                    AppHelper.insertSettings(db, settings);
                    AppHelper.updateSettingsProfileId(db,
                            AppHelper.insertProfiles(db, defaults, settings.getProfileId()));
                    AppHelper.insertRemoteControls(db, defaults);
                    // Skips the legacy import below for this callback only.
                    continue;
                }

                // Opens the older database for reading through its own helper at version 24; if it
                // is not open, this callback adds no rows at all.
                SQLiteDatabase legacyDb = new LegacyDbOpenHelper(context, "stbemu.db", null, 24).getReadableDatabase();
                if (!legacyDb.isOpen())
                    continue;

                //
                // Settings
                //
                Cursor settingsCursor = legacyDb.query("settings",
                        new String[]{"app_version_code", "app_prev_version_code", "app_mod_version",
                                "first_start", "profile_id", "video_aspect_ratio", "app_language",
                                "hide_navigation_bar", "always_show_overlay_buttons", "screen_orientation",
                                "controls_display_timeout", "settings_password_protection", "settings_password",
                                "rc_enabled", "rc_device_name", "rc_password", "autostart_on_boot", "upnp_enabled",
                                "pause_media_in_background", "network_enable_cache", "network_cache_size",
                                "soft_keyboard_im", "keyboard_type", "browser_scaling_method",
                                "recommendations_service_enabled"}, null, null, null, null, null);
                // The default settings serve both as fallback values for each legacy column and as
                // the settings inserted unchanged when no legacy row exists.
                AppSettings settings = (AppSettings) settingsProvider.get();
                if (settings == null) {
                    throw new IllegalArgumentException("No default settings provided");
                }
                SettingsBuilder builder = new SettingsBuilder();
                boolean settingsImported;
                // Only the first legacy settings row is read; a null or empty cursor leaves the
                // default settings as they are.
                if (settingsCursor != null && settingsCursor.getCount() > 0) {
                    settingsCursor.moveToNext();
                    // Each legacy column is read with the matching default settings value passed
                    // as the fallback; the int helper takes the fallback first, while the string
                    // and boolean helpers take it last.
                    builder.versionCode(AppHelper.getIntColumn(settings.getVersionCode(), settingsCursor,
                            "APP_VERSION_CODE"));
                    builder.prevVersionCode(AppHelper.getIntColumn(settings.getPrevVersionCode(), settingsCursor,
                            "APP_PREV_VERSION_CODE"));
                    builder.modName(AppHelper.getStringColumn(settingsCursor, "APP_MOD_VERSION",
                            settings.getModName()));
                    builder.isFirstStart(AppHelper.getBooleanColumn(settingsCursor, "FIRST_START",
                            settings.isFirstStart()));
                    // The legacy profile id is copied as-is; it still refers to the old profiles
                    // table and is replaced by the new active id after the profiles are imported.
                    builder.profileId(AppHelper.getLongColumn(settingsCursor, "PROFILE_ID"));
                    // A legacy code that matches no AspectRatio falls back to SURFACE_AUTO,
                    // not to the default settings' ratio.
                    int aspectRatioCode = AppHelper.getIntColumn(settings.getVideoAspectRatio().getCode(),
                            settingsCursor, "VIDEO_ASPECT_RATIO");
                    AspectRatio aspectRatio = null;
                    for (AspectRatio candidate : AspectRatio.values()) {
                        if (candidate.getCode() == aspectRatioCode) {
                            aspectRatio = candidate;
                            break;
                        }
                    }
                    if (aspectRatio == null) {
                        aspectRatio = AspectRatio.SURFACE_AUTO;
                    }
                    builder.videoAspectRatio(aspectRatio);
                    builder.appLanguage(AppHelper.getStringColumn(settingsCursor, "APP_LANGUAGE",
                            settings.getAppLanguage()));
                    builder.hideNavigationBar(AppHelper.getBooleanColumn(settingsCursor, "HIDE_NAVIGATION_BAR",
                            settings.isHideNavigationBar()));
                    builder.alwaysShowOverlayButtons(AppHelper.getBooleanColumn(settingsCursor,
                            "ALWAYS_SHOW_OVERLAY_BUTTONS", settings.isAlwaysShowOverlayButtons()));
                    builder.screenOrientation(AppHelper.getStringColumn(settingsCursor, "SCREEN_ORIENTATION",
                            settings.getScreenOrientation()));
                    builder.controlsDisplayTimeout(AppHelper.getIntColumn(settings.getControlsDisplayTimeout(),
                            settingsCursor, "CONTROLS_DISPLAY_TIMEOUT"));
                    builder.settingsPasswordProtected(AppHelper.getBooleanColumn(settingsCursor,
                            "SETTINGS_PASSWORD_PROTECTION", settings.isSettingsPasswordProtected()));
                    builder.settingsPassword(AppHelper.getStringColumn(settingsCursor, "SETTINGS_PASSWORD",
                            settings.getSettingsPassword()));
                    RemoteControlBuilder remoteControl = new RemoteControlBuilder()
                            .enabled(AppHelper.getBooleanColumn(settingsCursor, "RC_ENABLED",
                                    settings.getRemoteControl().isEnabled()))
                            .deviceName(AppHelper.getStringColumn(settingsCursor, "RC_DEVICE_NAME",
                                    settings.getRemoteControl().getDeviceName()))
                            .password(AppHelper.getStringColumn(settingsCursor, "RC_PASSWORD",
                                    settings.getRemoteControl().getPassword()));
                    // The remote-control fields are collected in their own builder and stored in
                    // the settings as one RemoteControlSettings value.
                    builder.remoteControl(new RemoteControlSettings(remoteControl.enabled, remoteControl.deviceName,
                            remoteControl.password));
                    builder.autoStartOnBoot(AppHelper.getBooleanColumn(settingsCursor, "AUTOSTART_ON_BOOT",
                            settings.isAutoStartOnBoot()));
                    builder.upnpEnabled(AppHelper.getBooleanColumn(settingsCursor, "UPNP_ENABLED",
                            settings.isUpnpEnabled()));
                    builder.pauseMediaInBackground(AppHelper.getBooleanColumn(settingsCursor,
                            "PAUSE_MEDIA_IN_BACKGROUND", settings.isPauseMediaInBackground()));
                    builder.networkEnableCache(AppHelper.getBooleanColumn(settingsCursor, "NETWORK_ENABLE_CACHE",
                            settings.isNetworkEnableCache()));
                    builder.networkCacheSize(AppHelper.getIntColumn(settings.getNetworkCacheSize(), settingsCursor,
                            "NETWORK_CACHE_SIZE"));
                    builder.softKeyboardIm(AppHelper.getIntColumn(settings.getSoftKeyboardIm(), settingsCursor,
                            "SOFT_KEYBOARD_IM"));
                    builder.keyboardType(AppHelper.getIntColumn(settings.getKeyboardType(), settingsCursor,
                            "KEYBOARD_TYPE"));
                    builder.browserScalingMode(AppHelper.getIntColumn(settings.getBrowserScalingMode(),
                            settingsCursor, "BROWSER_SCALING_METHOD"));
                    builder.useRecommendationService(AppHelper.getBooleanColumn(settingsCursor,
                            "RECOMMENDATIONS_SERVICE_ENABLED", settings.isUseRecommendationService()));
                    // These three values have no legacy column: the temp directory and the
                    // picture-in-picture flag come from the defaults, and the system volume level
                    // is always switched on for imported settings.
                    builder.tempDirForUpdates(settings.getTempDirForUpdates());
                    builder.pipModeOnPause(settings.isPipModeOnPause());
                    builder.useSystemVolumeLevel(true);
                    settingsImported = true;
                } else {
                    settingsImported = false;
                }
                if (settingsCursor != null) {
                    settingsCursor.close();
                }
                // Without a legacy row, the unchanged default settings object is inserted instead
                // of a built one.
                if (settingsImported) {
                    settings = builder.build();
                }
                AppHelper.insertSettings(db, settings);
                // Read back from the inserted settings, so it is the legacy profile id when
                // settings were imported, or the default's id otherwise; it is used to find which
                // imported profile becomes active.
                long oldActiveProfileId = settings.getProfileId();

                //
                // Profiles and their portal data
                //
                Cursor profileCursor = legacyDb.query("profiles", null, null, null, null, null, null);
                // Becomes the new id of the profile whose legacy _id matches oldActiveProfileId,
                // and stays 0 if none matches.
                long activeProfileId;
                boolean profilesImported;
                // A null profiles cursor skips both profiles and portal data, leaving the active
                // id at 0 so that default profiles are added.
                if (profileCursor != null) {
                    // Maps each legacy profile _id to the row id returned by the insert into the
                    // new table, so that portal data can follow its profile.
                    LongSparseArray<Long> profileIds = new LongSparseArray<>();
                    if (profileCursor.getCount() > 0) {
                        activeProfileId = 0L;
                        while (profileCursor.moveToNext()) {
                            ProfileBuilder profileBuilder = new ProfileBuilder();
                            // The legacy _id is read through the int helper with fallback 0 and
                            // widened to long for the map key.
                            long oldId = AppHelper.getIntColumn(0, profileCursor, "_id");
                            profileBuilder.uuid(AppHelper.getStringColumn(profileCursor, "UUID", ""));
                            profileBuilder.name(AppHelper.getStringColumn(profileCursor, "NAME", ""));
                            profileBuilder.stbModel(AppHelper.getStringColumn(profileCursor, "STB_MODEL", ""));
                            profileBuilder.portalUrl(AppHelper.getStringColumn(profileCursor, "PORTAL_URL", ""));
                            profileBuilder.isInternalPortal(AppHelper.getBooleanColumn(profileCursor,
                                    "IS_INTERNAL_PORTAL", false));
                            profileBuilder.displayResolution(AppHelper.getStringColumn(profileCursor,
                                    "DISPLAY_RESOLUTION", ""));
                            profileBuilder.videoResolution(AppHelper.getStringColumn(profileCursor,
                                    "VIDEO_RESOLUTION", ""));
                            profileBuilder.macAddress(AppHelper.getStringColumn(profileCursor, "MAC_ADDRESS", ""));
                            profileBuilder.serialNumber(AppHelper.getStringColumn(profileCursor, "SERIAL_NUMBER", ""));
                            profileBuilder.userAgent(AppHelper.getStringColumn(profileCursor, "USER_AGENT", ""));
                            profileBuilder.language(AppHelper.getStringColumn(profileCursor, "LANGUAGE", ""));
                            profileBuilder.deviceId(AppHelper.getStringColumn(profileCursor, "DEVICE_ID", ""));
                            profileBuilder.useMacBasedDeviceId(AppHelper.getBooleanColumn(profileCursor,
                                    "USE_MAC_BASED_DEVICE_ID", false));
                            profileBuilder.macSeedNetInterface(AppHelper.getStringColumn(profileCursor,
                                    "MAC_SEED_NET_INTERFACE", ""));
                            profileBuilder.deviceIdSeed(AppHelper.getStringColumn(profileCursor, "DEVICE_ID_SEED", ""));
                            profileBuilder.sendDeviceId(AppHelper.getBooleanColumn(profileCursor, "SEND_DEVICE_ID",
                                    false));
                            profileBuilder.deviceId2(AppHelper.getStringColumn(profileCursor, "DEVICE_ID2", ""));
                            profileBuilder.useCustomDeviceId2(AppHelper.getBooleanColumn(profileCursor,
                                    "DEVICE_CUSTOM_DEV_ID2", false));
                            profileBuilder.deviceSignature(AppHelper.getStringColumn(profileCursor,
                                    "DEVICE_SIGNATURE", ""));
                            profileBuilder.timezone(AppHelper.getStringColumn(profileCursor, "TIMEZONE", ""));
                            profileBuilder.firmware(AppHelper.getStringColumn(profileCursor, "FIRMWARE", ""));
                            profileBuilder.mediaPlayer(AppHelper.getStringColumn(profileCursor, "MEDIA_PLAYER", ""));
                            profileBuilder.firmwarePlayerEngineVer(AppHelper.getStringColumn(profileCursor,
                                    "FIRMWARE_PLAYER_ENGINE_VER", ""));
                            profileBuilder.firmwareJsApiVer(AppHelper.getStringColumn(profileCursor,
                                    "FIRMWARE_JS_API_VER", ""));
                            profileBuilder.firmwareStbApiVer(AppHelper.getStringColumn(profileCursor,
                                    "FIRMWARE_STB_API_VER", ""));
                            profileBuilder.firmwareImageVersion(AppHelper.getStringColumn(profileCursor,
                                    "IMAGE_VERSION", ""));
                            profileBuilder.firmwareImageDescription(AppHelper.getStringColumn(profileCursor,
                                    "IMAGE_DESCRIPTION", ""));
                            profileBuilder.firmwareImageDate(AppHelper.getStringColumn(profileCursor, "IMAGE_DATE",
                                    ""));
                            profileBuilder.hardwareVendor(AppHelper.getStringColumn(profileCursor, "HARDWARE_VENDOR",
                                    ""));
                            profileBuilder.hardwareVersion(AppHelper.getStringColumn(profileCursor,
                                    "HARDWARE_VERSION", ""));
                            profileBuilder.udpxyEnabled(AppHelper.getBooleanColumn(profileCursor, "UDPXY_ENABLED",
                                    false));
                            profileBuilder.udpxyUrl(AppHelper.getStringColumn(profileCursor, "UDPXY_URL", ""));
                            profileBuilder.overwriteStreamProtocol(AppHelper.getStringColumn(profileCursor,
                                    "OVERWRITE_STREAM_PROTOCOL", ""));
                            profileBuilder.useHttpProxy(AppHelper.getBooleanColumn(profileCursor, "USE_HTTP_PROXY",
                                    false));
                            profileBuilder.httpProxyHost(AppHelper.getStringColumn(profileCursor, "PROXY_HOST", ""));
                            profileBuilder.httpProxyPort(AppHelper.getIntColumn(0, profileCursor, "PROXY_PORT"));
                            profileBuilder.allowEmulatorUserAgentInfo(AppHelper.getBooleanColumn(profileCursor,
                                    "ALLOW_EMULATOR_UA_DETECTION", false));
                            profileBuilder.fixBackgroundColor(AppHelper.getBooleanColumn(profileCursor,
                                    "FIX_BACKGROUND_COLOR", false));
                            profileBuilder.fixLocalFileScheme(AppHelper.getBooleanColumn(profileCursor,
                                    "FIX_LOCAL_FILE_SCHEME", false));
                            profileBuilder.fixAjax(AppHelper.getBooleanColumn(profileCursor, "FIX_AJAX", false));
                            profileBuilder.useCustomUserAgent(AppHelper.getBooleanColumn(profileCursor,
                                    "USE_CUSTOM_USER_AGENT", false));
                            profileBuilder.customUserAgent(AppHelper.getStringColumn(profileCursor,
                                    "CUSTOM_USER_AGENT", ""));
                            profileBuilder.externalPlayerSendEventKey(AppHelper.getBooleanColumn(profileCursor,
                                    "EXTERNAL_PLAYER_SEND_KEY_EVENT", false));
                            profileBuilder.externalPlayerSendBackKey(AppHelper.getBooleanColumn(profileCursor,
                                    "EXTERNAL_PLAYER_SEND_BACK_KEY_EVENT", false));
                            profileBuilder.externalPlayerSendExitKey(AppHelper.getBooleanColumn(profileCursor,
                                    "EXTERNAL_PLAYER_SEND_EXIT_KEY_EVENT", false));
                            profileBuilder.externalPlayerSendOkKey(AppHelper.getBooleanColumn(profileCursor,
                                    "EXTERNAL_PLAYER_SEND_OK_KEY_EVENT", false));
                            profileBuilder.applyCssPatches(AppHelper.getStringColumn(profileCursor,
                                    "APPLY_CSS_PATCHES", ""));
                            profileBuilder.createdByUser(AppHelper.getBooleanColumn(profileCursor, "CREATED_BY_USER",
                                    false));
                            profileBuilder.enableMinistraCompatibility(AppHelper.getBooleanColumn(profileCursor,
                                    "ENABLE_MINISTRA_COMPATIBILITY", false));
                            profileBuilder.useBrowserForwarding(AppHelper.getBooleanColumn(profileCursor,
                                    "USE_BROWSER_REDIRECTION", false));
                            Profile profile = profileBuilder.build();
                            // A negative id means the insert failed; the profile is logged and
                            // left out of the map, so its portal data is skipped below.
                            long newId = AppHelper.insertProfile(db, profile);
                            if (newId < 0L) {
                                AppLogger.forest.d("Profile %d (%s) was not saved",
                                        new Object[]{oldId, profile.getName()});
                            } else {
                                profileIds.put(oldId, newId);
                            }
                            // For example, with settings profile id 3 and legacy rows 1, 3 and 7
                            // inserted as new ids 10, 11 and 12, the active id becomes 11.
                            if (oldActiveProfileId == oldId) {
                                activeProfileId = newId;
                            }
                        }
                        // Profiles count as imported whenever the cursor had rows, even if every
                        // insert failed, and then no default profiles are added.
                        profilesImported = true;
                    } else {
                        activeProfileId = 0L;
                        profilesImported = false;
                    }
                    profileCursor.close();

                    // Portal data is read only when the profiles cursor was non-null, because its
                    // rows need the id map built above.
                    Cursor portalCursor = legacyDb.query("portal_data", null, null, null, null, null, null);
                    if (portalCursor != null && portalCursor.getCount() > 0) {
                        while (portalCursor.moveToNext()) {
                            long oldProfileId = AppHelper.getLongColumn(portalCursor, "PROFILE_ID");
                            // Rows whose legacy profile was not saved or is not in the map are
                            // logged and skipped.
                            Long newProfileId = profileIds.get(oldProfileId);
                            if (newProfileId == null) {
                                AppLogger.forest.d("New portal ID not found for %d", new Object[]{oldProfileId});
                                continue;
                            }
                            // The record is built with id 0 and the remapped profile id; only
                            // profile id, tag, name and value are written, so the new table
                            // assigns its own id.
                            PortalDataRecord portalData = new PortalDataRecord(0L, newProfileId.longValue(),
                                    AppHelper.getStringColumn(portalCursor, "TAG", ""),
                                    AppHelper.getStringColumn(portalCursor, "NAME", ""),
                                    AppHelper.getStringColumn(portalCursor, "VALUE", ""));
                            ContentValues values = new ContentValues();
                            values.put("profile_id", Long.valueOf(portalData.getProfileId()));
                            values.put("tag", portalData.tag);
                            values.put("name", portalData.getName());
                            values.put("value", portalData.getValue());
                            // CONFLICT_REPLACE replaces any existing row that collides on a unique
                            // or primary-key constraint instead of failing the insert.
                            db.insert("portal_data", SQLiteDatabase.CONFLICT_REPLACE, values);
                        }
                    }
                    if (portalCursor != null) {
                        portalCursor.close();
                    }
                } else {
                    activeProfileId = 0L;
                    profilesImported = false;
                }
                // With no legacy profiles, the default profiles are inserted with active id 0 as
                // the starting id, and the id they return is used instead.
                if (!profilesImported) {
                    activeProfileId = AppHelper.insertProfiles(db, defaults, activeProfileId);
                }
                // Overwrites the legacy profile id copied into settings with the new id, or with 0
                // when no imported profile matched.
                AppHelper.updateSettingsProfileId(db, activeProfileId);

                //
                // Remote controls and their keys
                //
                Cursor remoteControlCursor = legacyDb.query("remote_controls", null, null, null, null, null, null);
                if (remoteControlCursor != null) {
                    // Maps each legacy remote-control _id to its new row id, so every legacy key
                    // can be attached to its new remote control.
                    LongSparseArray<Long> remoteControlIds = new LongSparseArray<>();
                    boolean remoteControlsImported;
                    if (remoteControlCursor.getCount() > 0) {
                        while (remoteControlCursor.moveToNext()) {
                            long oldId = AppHelper.getIntColumn(0, remoteControlCursor, "_id");
                            String name = AppHelper.getStringColumn(remoteControlCursor, "NAME", "");
                            String descriptor = AppHelper.getStringColumn(remoteControlCursor, "DESCRIPTOR", "");
                            // The legacy name -predefined- is stored as -preset-; all other names
                            // pass through unchanged.
                            if ("-predefined-".equals(name)) {
                                name = "-preset-";
                            }
                            ContentValues values = new ContentValues();
                            values.put("name", name);
                            values.put("descriptor", descriptor);
                            // Only name and descriptor are written; the new table assigns the id,
                            // which the key import then looks up through the map.
                            long newId = db.insert("remote_controls", SQLiteDatabase.CONFLICT_REPLACE, values);
                            if (newId < 0L) {
                                AppLogger.forest.d("Remote control %d (%s) was not saved",
                                        new Object[]{oldId, name});
                                continue;
                            }
                            remoteControlIds.put(oldId, newId);
                        }
                        remoteControlsImported = true;
                    } else {
                        remoteControlsImported = false;
                    }
                    remoteControlCursor.close();

                    // Keys are read even when the remote_controls cursor had no rows; in that case
                    // the map is empty and every key is skipped.
                    Cursor keyCursor = legacyDb.query("rc_keys", null, null, null, null, null, null);
                    if (keyCursor != null && keyCursor.getCount() > 0) {
                        while (keyCursor.moveToNext()) {
                            long oldRemoteControlId = AppHelper.getLongColumn(keyCursor, "REMOTE_CONTROL_ID");
                            Long newRemoteControlId = remoteControlIds.get(oldRemoteControlId);
                            if (newRemoteControlId == null) {
                                AppLogger.forest.d("New portal ID not found for %d",
                                        new Object[]{oldRemoteControlId});
                                continue;
                            }
                            String action = AppHelper.getStringColumn(keyCursor, "ACTION", "");
                            // A key with an empty or missing ACTION is skipped, since the helper's
                            // fallback here is an empty string.
                            if (action.isEmpty()) {
                                AppLogger.forest.d("Action for remote control key %s not set. Skipping",
                                        new Object[]{keyCursor});
                                continue;
                            }
                            // The new key gets id 0 and the remapped remote-control id, which is
                            // also passed separately to the insert helper.
                            AppHelper.insertRemoteControlKey(db, new RemoteControlKey(0L,
                                    AppHelper.getIntColumn(0, keyCursor, "KEY"), action,
                                    AppHelper.getBooleanColumn(keyCursor, "IS_LONG_PRESS", false),
                                    AppHelper.getBooleanColumn(keyCursor, "IS_DEFAULT", false),
                                    newRemoteControlId.longValue()), newRemoteControlId);
                        }
                    }
                    if (keyCursor != null) {
                        keyCursor.close();
                    }
                    // Default remote controls are added only when the legacy table had no rows or
                    // could not be queried.
                    if (!remoteControlsImported) {
                        AppHelper.insertRemoteControls(db, defaults);
                    }
                } else {
                    AppHelper.insertRemoteControls(db, defaults);
                }
                // The legacy database is closed once all its tables for this callback are copied.
                legacyDb.close();
            }
    }

    /**
     * Downgrades share the upgrade routine, whose path search walks versions downward when
     * newVersion is lower.
     */
    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        this.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Runs on every open, after any create or upgrade. It checks the stored identity hash, or
     * validates and stamps a database that has none. It then attaches the database to the Room
     * instance, enables foreign keys and sets up the table-change tracker on its first open.
     * Finally it clears the migration container.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        boolean tableExists = false;

        // Looks for room_master_table; a missing row leaves tableExists false and sends the
        // database down the validate-and-stamp branch.
        Cursor cursor = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'");
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0)
                    tableExists = true;
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(cursor, throwable);
            }
        }
        CloseableKt.closeFinally(cursor, null);


        if (tableExists) {
            // Row id 42 is where writeIdentityHash stores the hash; a table without that row
            // yields null, which matches neither hash and fails the check below.
            Cursor metaCursor = db.query(new SimpleSQLiteQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1"));
            String hash = null;
            try {
                if (metaCursor.moveToFirst())
                    hash = metaCursor.getString(0);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(metaCursor, th);
                }
            }
            CloseableKt.closeFinally(metaCursor, null);

            // Either the current or the legacy hash is accepted; any other value, including null,
            // stops the open with this exception.
            if (
                    !Intrinsics.areEqual(this.identityHash, hash)
                            && !Intrinsics.areEqual(this.legacyIdentityHash, hash))
                throw new IllegalStateException("Room cannot verify the data integrity. "
                        + "Looks like you've changed schema but forgot to update the version number. "
                        + "You can simply fix this by increasing the version number. Expected identity hash: "
                        + this.identityHash + ", found: " + hash);
        } else {
            // A database with no master table must still match the schema; once validated it is
            // stamped, so later opens use the hash check instead.
            SchemaValidationResult result = SettingsDbSchema.validateSchema(db);
            if (!result.isValid)
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.message);

            writeIdentityHash(db);
        }

        //
        // Attach the database and set up the invalidation tracking
        //
        AppDatabase_Impl database = (AppDatabase_Impl) this.roomHolder.database;
        // The Room instance keeps a reference to this database for its own queries.
        database.attachedDatabase = db;
        String sqlStatementPragma = "PRAGMA foreign_keys = ON";
        // Foreign keys are enabled on each open because SQLite keeps this setting per connection
        // and starts with it off.
        db.execSQL(sqlStatementPragma);
        TableChangeTracker tracker = database.invalidationTracker;
        // The lock guards the initialized flag, so concurrent opens cannot create the temp table
        // or triggers twice; a second initialization is only logged.
        synchronized (tracker.lock) {
            if (tracker.initialized) {
                Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
            } else {
                // The temp store in memory holds the modification log table, and recursive
                // triggers let the tracker's triggers also fire for changes made inside other
                // triggers.
                db.execSQL("PRAGMA temp_store = MEMORY;");
                db.execSQL("PRAGMA recursive_triggers='ON';");
                // Temp table with one row per tracked table id; the tracker's triggers set
                // invalidated, and the cleanup statement compiled below resets every flagged row
                // to 0.
                db.execSQL("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
                // Creates the tracker's triggers on this connection, which needs the temp table
                // above to exist first.
                tracker.syncTriggers(db);
                tracker.cleanupStatement = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
                tracker.initialized = true;
            }
        }

        List<RoomCallback> callbacks = database.callbacks;
        if (callbacks != null) {
            for (RoomCallback c : callbacks) {
                // registered callbacks take no action on open
            }
        }
        // Once the container is cleared, any later onUpgrade through this callback finds no path
        // and throws the missing-migration error.
        this.migrations = null;
    }

    /**
     * Finds a migration chain from oldVersion to newVersion. With a chain, it drops the room FTS
     * sync triggers, runs each step's SQL, revalidates and stamps the hash. Without one, it either
     * throws or, if destructive fallback is allowed for this version pair, drops every known table
     * and recreates the schema empty.
     */
    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        //
        // Check migrations
        //
        List<?> migrationPath = null;
        if (this.migrations != null) {
            RoomDatabase.MigrationContainer registry = this.migrations.migrationRegistry;
            // Equal versions give an empty path, which still drops FTS triggers, validates the
            // schema and rewrites the hash.
            if (oldVersion != newVersion) {
                boolean upgrade = newVersion > oldVersion;
                List<Object> path = new ArrayList<>();
                int current = oldVersion;
                boolean complete = true;
                // Walk the registered migrations, taking the largest step towards the target each time
                while (upgrade ? current < newVersion : current > newVersion) {
                    // The registry maps a start version to a TreeMap of target version to
                    // migration; a start version with no entry ends the search as incomplete.
                    TreeMap targets = (TreeMap) registry.getMigrations().get(current);
                    boolean stepFound = false;
                    if (targets != null) {
                        // Upgrades scan targets from the highest down and downgrades from the
                        // lowest up, so the first target in range is the furthest reachable step.
                        // For example, from version 1 with targets 2 and 5, newVersion 5 picks 5
                        // directly; with newVersion 4 it skips 5, picks 2 and continues from
                        // version 2.
                        for (Object key : upgrade ? targets.descendingKeySet() : targets.keySet()) {
                            int targetVersion = (Integer) key;
                            // For an upgrade the target must be above current and no higher than
                            // newVersion; for a downgrade it must be below current and no lower
                            // than newVersion.
                            boolean inRange = upgrade
                                    ? current + 1 <= targetVersion && targetVersion <= newVersion
                                    : newVersion <= targetVersion && targetVersion < current;
                            if (inRange) {
                                Object migration = targets.get(key);
                                Intrinsics.checkNotNull(migration);
                                path.add(migration);
                                current = targetVersion;
                                stepFound = true;
                                break;
                            }
                        }
                    }
                    // A version with no in-range target makes the whole path null, even if earlier
                    // steps were found, which sends control to the destructive branch.
                    if (!stepFound) {
                        complete = false;
                        break;
                    }
                }
                migrationPath = complete ? path : null;
            } else {
                migrationPath = Collections.emptyList();
            }
        }

        if (migrationPath != null) {
            //
            // Handle migrations
            //

            //
            // Drop all FTS content sync triggers
            //
            TriggerNameList triggers = new TriggerNameList();

            // All trigger names are gathered and the cursor closed before any DROP runs, so
            // sqlite_master is not changed while it is being read.
            Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
            try {
                while (cursor.moveToNext()) {
                    triggers.add(cursor.getString(0));
                }

            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursor, th);
                }
            }
            CloseableKt.closeFinally(cursor, null);


            ListIterator<String> itr = triggers.snapshot().listIterator(0);
            while (itr.hasNext()) {
                String name = itr.next();
                // Only triggers with this prefix are dropped; all other triggers stay in place.
                boolean startsWith = name.startsWith("room_fts_content_sync_");
                if (startsWith) {
                    db.execSQL("DROP TRIGGER IF EXISTS ".concat(name));
                }
            }


            for (Object migration : migrationPath) {
                // Steps run in the order the search found them; a stepId other than 0 or 1 only
                // logs and leaves the schema as it was.
                switch (((VersionMigration) migration).stepId) {
                    case 0:
                        // SQLite requires a default for a NOT NULL column added with ALTER TABLE,
                        // so every existing settings row gets 1.
                        db.execSQL("alter table `settings` add column `use_media_sessions` INTEGER NOT NULL DEFAULT 1");
                        break;
                    case 1:
                        // Deletes only rows that are both long-press and default for key 66 or 23;
                        // user-added keys and short presses are kept.
                        db.execSQL("delete from remote_control_keys \n" +
                                "where \n" +
                                "    (\n" +
                                "        key = 66 \n" +
                                "        or key = 23\n" +
                                "    ) \n" +
                                "    and is_long_press = 1\n" +
                                "    and is_default = 1");
                        break;
                    default:
                        AppLogger.forest.d("do nothing in DB migration 1->10");
                        break;
                }
            }

            // Runs after every path, including an empty one, and aborts with the validator's
            // message if the steps left the schema mismatched.
            SchemaValidationResult result = SettingsDbSchema.validateSchema(db);
            if (!result.isValid)
                throw new IllegalStateException("Migration didn't properly handle: " + result.message);

            // Rewrites row 42 with the current hash, replacing the legacy hash if one was stored.
            writeIdentityHash(db);
        } else {
            //
            // Fallback as destructive migration
            //

            if (this.migrations == null || this.migrations.isDestructiveFallbackDisabled(oldVersion, newVersion))
                throw new IllegalStateException("A migration from " + oldVersion + " to "
                        + newVersion + " was required but not found. Please provide "
                        + "the necessary Migration path via "
                        + "RoomDatabase.Builder.addMigration(Migration ...) or allow for "
                        + "destructive migrations via one of the RoomDatabase.Builder."
                        + "fallbackToDestructiveMigration* methods.");

            //
            // Recreate database
            //
            {
                // This branch is reached only when migrations is non-null and destructive fallback
                // is allowed for this version pair; all rows in the listed tables are lost.
                SettingsDbSchema schema = this.roomHolder;

                // Each table is dropped with IF EXISTS, so a database missing some of them still
                // reaches recreation.
                db.execSQL("DROP TABLE IF EXISTS `settings`");
                db.execSQL("DROP TABLE IF EXISTS `profiles`");
                db.execSQL("DROP TABLE IF EXISTS `portal_data`");
                db.execSQL("DROP TABLE IF EXISTS `remote_control_keys`");
                db.execSQL("DROP TABLE IF EXISTS `remote_controls`");
                db.execSQL("DROP TABLE IF EXISTS `app_updates`");
                db.execSQL("DROP TABLE IF EXISTS `app_update_news`");
                db.execSQL("DROP TABLE IF EXISTS `app_update_settings`");

                List<RoomCallback> callbacks = ((AppDatabase_Impl) schema.database).callbacks;
                if (callbacks != null) {
                    for (RoomCallback c : callbacks) {
                        // registered callbacks take no action on destructive migration
                    }
                }

                // Recreates the schema with no rows; the legacy import from onCreate does not run
                // on this path.
                SettingsDbSchema.createAllTables(db);

            }
        }
    }

    /**
     * Creates the master table if needed and upserts row 42 with the current hash; INSERT OR
     * REPLACE keeps exactly one row for id 42 no matter how often it runs. It is called from
     * onCreate, from onOpen for unstamped databases, and after migrations.
     */
    public void writeIdentityHash(SupportSQLiteDatabase db) {
        String sqlStatementCreate = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";
        db.execSQL(sqlStatementCreate);
        String insertStatement = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + this.identityHash + "')";
        db.execSQL(insertStatement);
    }
}

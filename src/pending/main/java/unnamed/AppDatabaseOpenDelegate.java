package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.LongSparseArray;

import com.telvovia.stbemu.core.db.room.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeMap;

public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
    public MigrationContainer migrations;
    public final SettingsDbSchema roomHolder;
    public final String identityHash;
    public final String legacyIdentityHash;

    public AppDatabaseOpenDelegate(
            final MigrationContainer migrations,
            final SettingsDbSchema roomHolder) {
        // The delegate's version is taken from the schema holder.
        super(roomHolder.version);
        this.migrations = migrations;
        this.roomHolder = roomHolder;
        this.identityHash = "29c222d7a06f7b4944709a5a097a4ff8";
        this.legacyIdentityHash = "5cfdf9c0ad0db54aafb4e61fb2fbfdd1";
    }

    @Override
    public void onPreMigrate(Database db) {

    }

    @Override
    public void onCreate(Database db) {
        boolean isEmpty = false;
        // android_metadata is created by Android itself. A file containing only that table counts
        // as empty, so it is treated as new rather than pre-packaged.
        String sql = "SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'";
        Cursor cursor = db.rawQuery(sql);
        try {
            // The database is empty only when the count row exists and equals 0.
            if (cursor.moveToFirst() && (cursor.getInt(0) == 0))
                isEmpty = true;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                KotlinSupport.closeFinally(cursor, th);
            }
        }
        KotlinSupport.closeFinally(cursor, null);

        SettingsDbSchema schema = this.roomHolder;

        // Tables are created before validation. Only a non-empty file is then checked against the
        // expected schema, and an invalid one aborts creation.
        SettingsDbSchema.createAllTables(db);

        //
        // Validate a pre-packaged database
        //
        if (!isEmpty) {
            SchemaValidationResult result = SettingsDbSchema.validateSchema(db);
            if (!result.isValid)
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.message);
        }

        // The identity hash is written before any import. If an import later fails, the file
        // already carries the current hash.
        writeIdentityHash(db);

        //
        // Import data from the legacy database, or create the defaults
        //
        List<RoomCallback> callbacks = ((AppDatabase_Impl) schema.database).callbacks;
        if (callbacks != null)
            for (RoomCallback c : callbacks) {
                Context context = c.context;
                ContextDefaultsProvider settingsProvider = new ContextDefaultsProvider(context, 0);
                DefaultEntityFactory defaults = new DefaultEntityFactory(settingsProvider,
                        new ContextDefaultsProvider(context, 1), new DefaultValueSupplier(8));
                // Without a legacy "stbemu.db" file, the defaults are seeded: settings, one
                // default profile marked active, and the default remote controls. The loop then
                // moves to the next callback.
                if (!context.getDatabasePath("stbemu.db").exists()) {
                    AppSettings settings = (AppSettings) settingsProvider.get();
                    if (settings == null) {
                        throw new IllegalArgumentException("No default settings provided");
                    }
                    LegacyDbImport.insertSettings(db, settings);
                    LegacyDbImport.updateActiveProfile(db,
                            LegacyDbImport.createDefaultProfile(db, defaults, settings.getProfileId()));
                    LegacyDbImport.createDefaultRemoteControls(db, defaults);
                    continue;
                }

                // The legacy file is opened at version 24. If it fails to open, this callback
                // imports nothing and seeds no defaults.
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
                AppSettings settings = (AppSettings) settingsProvider.get();
                if (settings == null) {
                    throw new IllegalArgumentException("No default settings provided");
                }
                AppSettingsBuilder builder = new AppSettingsBuilder();
                boolean settingsImported;
                // Only the first legacy settings row is read. With no rows or a null cursor, the
                // default settings from the provider are inserted unchanged.
                if (settingsCursor != null && settingsCursor.getCount() > 0) {
                    settingsCursor.moveToNext();
                    builder.versionCode(LegacyDbImport.readInt(settings.getVersionCode(), settingsCursor,
                            "APP_VERSION_CODE"));
                    builder.prevVersionCode(LegacyDbImport.readInt(settings.getPrevVersionCode(), settingsCursor,
                            "APP_PREV_VERSION_CODE"));
                    builder.modName(LegacyDbImport.readString(settingsCursor, "APP_MOD_VERSION",
                            settings.getModName()));
                    builder.isFirstStart(LegacyDbImport.readBoolean(settingsCursor, "FIRST_START",
                            settings.isFirstStart()));
                    builder.profileId(LegacyDbImport.readLong(settingsCursor, "PROFILE_ID"));
                    // A legacy code that matches no VideoAspectRatio falls back to SURFACE_AUTO,
                    // not to the default settings' ratio.
                    int aspectRatioCode = LegacyDbImport.readInt(settings.getVideoAspectRatio().getCode(),
                            settingsCursor, "VIDEO_ASPECT_RATIO");
                    VideoAspectRatio aspectRatio = null;
                    for (VideoAspectRatio candidate : VideoAspectRatio.values()) {
                        if (candidate.getCode() == aspectRatioCode) {
                            aspectRatio = candidate;
                            break;
                        }
                    }
                    if (aspectRatio == null) {
                        aspectRatio = VideoAspectRatio.SURFACE_AUTO;
                    }
                    builder.videoAspectRatio(aspectRatio);
                    builder.appLanguage(LegacyDbImport.readString(settingsCursor, "APP_LANGUAGE",
                            settings.getAppLanguage()));
                    builder.hideNavigationBar(LegacyDbImport.readBoolean(settingsCursor, "HIDE_NAVIGATION_BAR",
                            settings.isHideNavigationBar()));
                    builder.alwaysShowOverlayButtons(LegacyDbImport.readBoolean(settingsCursor,
                            "ALWAYS_SHOW_OVERLAY_BUTTONS", settings.isAlwaysShowOverlayButtons()));
                    builder.screenOrientation(LegacyDbImport.readString(settingsCursor, "SCREEN_ORIENTATION",
                            settings.getScreenOrientation()));
                    builder.controlsDisplayTimeout(LegacyDbImport.readInt(settings.getControlsDisplayTimeout(),
                            settingsCursor, "CONTROLS_DISPLAY_TIMEOUT"));
                    builder.settingsPasswordProtected(LegacyDbImport.readBoolean(settingsCursor,
                            "SETTINGS_PASSWORD_PROTECTION", settings.isSettingsPasswordProtected()));
                    builder.settingsPassword(LegacyDbImport.readString(settingsCursor, "SETTINGS_PASSWORD",
                            settings.getSettingsPassword()));
                    RemoteControlSettingsBuilder remoteControl = new RemoteControlSettingsBuilder()
                            .enabled(LegacyDbImport.readBoolean(settingsCursor, "RC_ENABLED",
                                    settings.getRemoteControl().isEnabled()))
                            .deviceName(LegacyDbImport.readString(settingsCursor, "RC_DEVICE_NAME",
                                    settings.getRemoteControl().getDeviceName()))
                            .password(LegacyDbImport.readString(settingsCursor, "RC_PASSWORD",
                                    settings.getRemoteControl().getPassword()));
                    builder.remoteControl(new RemoteControlSettings(remoteControl.enabled, remoteControl.deviceName,
                            remoteControl.password));
                    builder.autoStartOnBoot(LegacyDbImport.readBoolean(settingsCursor, "AUTOSTART_ON_BOOT",
                            settings.isAutoStartOnBoot()));
                    builder.upnpEnabled(LegacyDbImport.readBoolean(settingsCursor, "UPNP_ENABLED",
                            settings.isUpnpEnabled()));
                    builder.pauseMediaInBackground(LegacyDbImport.readBoolean(settingsCursor,
                            "PAUSE_MEDIA_IN_BACKGROUND", settings.isPauseMediaInBackground()));
                    builder.networkEnableCache(LegacyDbImport.readBoolean(settingsCursor, "NETWORK_ENABLE_CACHE",
                            settings.isNetworkEnableCache()));
                    builder.networkCacheSize(LegacyDbImport.readInt(settings.getNetworkCacheSize(), settingsCursor,
                            "NETWORK_CACHE_SIZE"));
                    builder.softKeyboardIm(LegacyDbImport.readInt(settings.getSoftKeyboardIm(), settingsCursor,
                            "SOFT_KEYBOARD_IM"));
                    builder.keyboardType(LegacyDbImport.readInt(settings.getKeyboardType(), settingsCursor,
                            "KEYBOARD_TYPE"));
                    builder.browserScalingMode(LegacyDbImport.readInt(settings.getBrowserScalingMode(),
                            settingsCursor, "BROWSER_SCALING_METHOD"));
                    builder.useRecommendationService(LegacyDbImport.readBoolean(settingsCursor,
                            "RECOMMENDATIONS_SERVICE_ENABLED", settings.isUseRecommendationService()));
                    // These fields have no legacy column, so they come from the defaults.
                    // useSystemVolumeLevel is always true for imported settings.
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
                if (settingsImported) {
                    settings = builder.build();
                }
                LegacyDbImport.insertSettings(db, settings);
                // This is the legacy PROFILE_ID when settings were imported, otherwise the default
                // settings' profile id. It is compared against legacy profile _id values.
                long oldActiveProfileId = settings.getProfileId();

                //
                // Profiles and their portal data
                //
                Cursor profileCursor = legacyDb.query("profiles", null, null, null, null, null, null);
                long activeProfileId;
                boolean profilesImported;
                if (profileCursor != null) {
                    LongSparseArray<Long> profileIds = new LongSparseArray<>();
                    if (profileCursor.getCount() > 0) {
                        // The active id stays 0 unless a legacy profile's _id equals the old
                        // active id.
                        activeProfileId = 0L;
                        while (profileCursor.moveToNext()) {
                            ProfileBuilder profileBuilder = new ProfileBuilder();
                            // _id is read as an int and widened, so it is never larger than
                            // Integer.MAX_VALUE.
                            long oldId = LegacyDbImport.readInt(0, profileCursor, "_id");
                            profileBuilder.uuid(LegacyDbImport.readString(profileCursor, "UUID", ""));
                            profileBuilder.name(LegacyDbImport.readString(profileCursor, "NAME", ""));
                            profileBuilder.stbModel(LegacyDbImport.readString(profileCursor, "STB_MODEL", ""));
                            profileBuilder.portalUrl(LegacyDbImport.readString(profileCursor, "PORTAL_URL", ""));
                            profileBuilder.isInternalPortal(LegacyDbImport.readBoolean(profileCursor,
                                    "IS_INTERNAL_PORTAL", false));
                            profileBuilder.displayResolution(LegacyDbImport.readString(profileCursor,
                                    "DISPLAY_RESOLUTION", ""));
                            profileBuilder.videoResolution(LegacyDbImport.readString(profileCursor,
                                    "VIDEO_RESOLUTION", ""));
                            profileBuilder.macAddress(LegacyDbImport.readString(profileCursor, "MAC_ADDRESS", ""));
                            profileBuilder.serialNumber(LegacyDbImport.readString(profileCursor, "SERIAL_NUMBER", ""));
                            profileBuilder.userAgent(LegacyDbImport.readString(profileCursor, "USER_AGENT", ""));
                            profileBuilder.language(LegacyDbImport.readString(profileCursor, "LANGUAGE", ""));
                            profileBuilder.deviceId(LegacyDbImport.readString(profileCursor, "DEVICE_ID", ""));
                            profileBuilder.useMacBasedDeviceId(LegacyDbImport.readBoolean(profileCursor,
                                    "USE_MAC_BASED_DEVICE_ID", false));
                            profileBuilder.macSeedNetInterface(LegacyDbImport.readString(profileCursor,
                                    "MAC_SEED_NET_INTERFACE", ""));
                            profileBuilder.deviceIdSeed(LegacyDbImport.readString(profileCursor, "DEVICE_ID_SEED", ""));
                            profileBuilder.sendDeviceId(LegacyDbImport.readBoolean(profileCursor, "SEND_DEVICE_ID",
                                    false));
                            profileBuilder.deviceId2(LegacyDbImport.readString(profileCursor, "DEVICE_ID2", ""));
                            profileBuilder.useCustomDeviceId2(LegacyDbImport.readBoolean(profileCursor,
                                    "DEVICE_CUSTOM_DEV_ID2", false));
                            profileBuilder.deviceSignature(LegacyDbImport.readString(profileCursor,
                                    "DEVICE_SIGNATURE", ""));
                            profileBuilder.timezone(LegacyDbImport.readString(profileCursor, "TIMEZONE", ""));
                            profileBuilder.firmware(LegacyDbImport.readString(profileCursor, "FIRMWARE", ""));
                            profileBuilder.mediaPlayer(LegacyDbImport.readString(profileCursor, "MEDIA_PLAYER", ""));
                            profileBuilder.firmwarePlayerEngineVer(LegacyDbImport.readString(profileCursor,
                                    "FIRMWARE_PLAYER_ENGINE_VER", ""));
                            profileBuilder.firmwareJsApiVer(LegacyDbImport.readString(profileCursor,
                                    "FIRMWARE_JS_API_VER", ""));
                            profileBuilder.firmwareStbApiVer(LegacyDbImport.readString(profileCursor,
                                    "FIRMWARE_STB_API_VER", ""));
                            profileBuilder.firmwareImageVersion(LegacyDbImport.readString(profileCursor,
                                    "IMAGE_VERSION", ""));
                            profileBuilder.firmwareImageDescription(LegacyDbImport.readString(profileCursor,
                                    "IMAGE_DESCRIPTION", ""));
                            profileBuilder.firmwareImageDate(LegacyDbImport.readString(profileCursor, "IMAGE_DATE",
                                    ""));
                            profileBuilder.hardwareVendor(LegacyDbImport.readString(profileCursor, "HARDWARE_VENDOR",
                                    ""));
                            profileBuilder.hardwareVersion(LegacyDbImport.readString(profileCursor,
                                    "HARDWARE_VERSION", ""));
                            profileBuilder.udpxyEnabled(LegacyDbImport.readBoolean(profileCursor, "UDPXY_ENABLED",
                                    false));
                            profileBuilder.udpxyUrl(LegacyDbImport.readString(profileCursor, "UDPXY_URL", ""));
                            profileBuilder.overwriteStreamProtocol(LegacyDbImport.readString(profileCursor,
                                    "OVERWRITE_STREAM_PROTOCOL", ""));
                            profileBuilder.useHttpProxy(LegacyDbImport.readBoolean(profileCursor, "USE_HTTP_PROXY",
                                    false));
                            profileBuilder.httpProxyHost(LegacyDbImport.readString(profileCursor, "PROXY_HOST", ""));
                            profileBuilder.httpProxyPort(LegacyDbImport.readInt(0, profileCursor, "PROXY_PORT"));
                            profileBuilder.allowEmulatorUserAgentInfo(LegacyDbImport.readBoolean(profileCursor,
                                    "ALLOW_EMULATOR_UA_DETECTION", false));
                            profileBuilder.fixBackgroundColor(LegacyDbImport.readBoolean(profileCursor,
                                    "FIX_BACKGROUND_COLOR", false));
                            profileBuilder.fixLocalFileScheme(LegacyDbImport.readBoolean(profileCursor,
                                    "FIX_LOCAL_FILE_SCHEME", false));
                            profileBuilder.fixAjax(LegacyDbImport.readBoolean(profileCursor, "FIX_AJAX", false));
                            profileBuilder.useCustomUserAgent(LegacyDbImport.readBoolean(profileCursor,
                                    "USE_CUSTOM_USER_AGENT", false));
                            profileBuilder.customUserAgent(LegacyDbImport.readString(profileCursor,
                                    "CUSTOM_USER_AGENT", ""));
                            profileBuilder.externalPlayerSendEventKey(LegacyDbImport.readBoolean(profileCursor,
                                    "EXTERNAL_PLAYER_SEND_KEY_EVENT", false));
                            profileBuilder.externalPlayerSendBackKey(LegacyDbImport.readBoolean(profileCursor,
                                    "EXTERNAL_PLAYER_SEND_BACK_KEY_EVENT", false));
                            profileBuilder.externalPlayerSendExitKey(LegacyDbImport.readBoolean(profileCursor,
                                    "EXTERNAL_PLAYER_SEND_EXIT_KEY_EVENT", false));
                            profileBuilder.externalPlayerSendOkKey(LegacyDbImport.readBoolean(profileCursor,
                                    "EXTERNAL_PLAYER_SEND_OK_KEY_EVENT", false));
                            profileBuilder.applyCssPatches(LegacyDbImport.readString(profileCursor,
                                    "APPLY_CSS_PATCHES", ""));
                            profileBuilder.createdByUser(LegacyDbImport.readBoolean(profileCursor, "CREATED_BY_USER",
                                    false));
                            profileBuilder.enableMinistraCompatibility(LegacyDbImport.readBoolean(profileCursor,
                                    "ENABLE_MINISTRA_COMPATIBILITY", false));
                            profileBuilder.useBrowserForwarding(LegacyDbImport.readBoolean(profileCursor,
                                    "USE_BROWSER_REDIRECTION", false));
                            Profile profile = profileBuilder.build();
                            long newId = LegacyDbImport.insertProfile(db, profile);
                            // A negative id means the insert failed. That profile gets no mapping,
                            // so its portal_data rows are skipped below.
                            if (newId < 0L) {
                                AppLogger.forest.d("Profile %d (%s) was not saved",
                                        new Object[]{oldId, profile.getName()});
                            } else {
                                // Maps each legacy profile id to its new id so that portal_data
                                // rows can be re-pointed at the new profiles.
                                profileIds.put(oldId, newId);
                            }
                            // The active profile follows its row to the id it was inserted under.
                            if (oldActiveProfileId == oldId) {
                                activeProfileId = newId;
                            }
                        }
                        profilesImported = true;
                    } else {
                        activeProfileId = 0L;
                        profilesImported = false;
                    }
                    profileCursor.close();

                    // This runs after all profiles are inserted, because every portal row needs
                    // the old-to-new id map to be complete.
                    Cursor portalCursor = legacyDb.query("portal_data", null, null, null, null, null, null);
                    if (portalCursor != null && portalCursor.getCount() > 0) {
                        while (portalCursor.moveToNext()) {
                            long oldProfileId = LegacyDbImport.readLong(portalCursor, "PROFILE_ID");
                            Long newProfileId = profileIds.get(oldProfileId);
                            if (newProfileId == null) {
                                AppLogger.forest.d("New portal ID not found for %d", new Object[]{oldProfileId});
                                continue;
                            }
                            // Id 0 is not written, because the values below omit the id column and
                            // the database assigns a new one.
                            PortalData portalData = new PortalData(0L, newProfileId.longValue(),
                                    LegacyDbImport.readString(portalCursor, "TAG", ""),
                                    LegacyDbImport.readString(portalCursor, "NAME", ""),
                                    LegacyDbImport.readString(portalCursor, "VALUE", ""));
                            ContentValues values = new ContentValues();
                            values.put("profile_id", Long.valueOf(portalData.getProfileId()));
                            values.put("tag", portalData.tag);
                            values.put("name", portalData.getName());
                            values.put("value", portalData.getValue());
                            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE.
                            db.insert("portal_data", 5, values);
                        }
                    }
                    if (portalCursor != null) {
                        portalCursor.close();
                    }
                } else {
                    activeProfileId = 0L;
                    profilesImported = false;
                }
                // If there were no legacy profile rows, or the query returned null, a default
                // profile is created and becomes the active one.
                if (!profilesImported) {
                    activeProfileId = LegacyDbImport.createDefaultProfile(db, defaults, activeProfileId);
                }
                LegacyDbImport.updateActiveProfile(db, activeProfileId);

                //
                // Remote controls and their keys
                //
                Cursor remoteControlCursor = legacyDb.query("remote_controls", null, null, null, null, null, null);
                if (remoteControlCursor != null) {
                    LongSparseArray<Long> remoteControlIds = new LongSparseArray<>();
                    boolean remoteControlsImported;
                    if (remoteControlCursor.getCount() > 0) {
                        while (remoteControlCursor.moveToNext()) {
                            long oldId = LegacyDbImport.readInt(0, remoteControlCursor, "_id");
                            String name = LegacyDbImport.readString(remoteControlCursor, "NAME", "");
                            String descriptor = LegacyDbImport.readString(remoteControlCursor, "DESCRIPTOR", "");
                            // The legacy preset remote control is renamed to "-preset-".
                            if ("-predefined-".equals(name)) {
                                name = "-preset-";
                            }
                            ContentValues values = new ContentValues();
                            values.put("name", name);
                            values.put("descriptor", descriptor);
                            long newId = db.insert("remote_controls", 5, values);
                            // A failed insert leaves this remote control unmapped, so all of its
                            // keys are skipped below.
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

                    // Keys are imported only after every remote control is inserted, so the id map
                    // is complete.
                    Cursor keyCursor = legacyDb.query("rc_keys", null, null, null, null, null, null);
                    if (keyCursor != null && keyCursor.getCount() > 0) {
                        while (keyCursor.moveToNext()) {
                            long oldRemoteControlId = LegacyDbImport.readLong(keyCursor, "REMOTE_CONTROL_ID");
                            Long newRemoteControlId = remoteControlIds.get(oldRemoteControlId);
                            if (newRemoteControlId == null) {
                                AppLogger.forest.d("New portal ID not found for %d",
                                        new Object[]{oldRemoteControlId});
                                continue;
                            }
                            String action = LegacyDbImport.readString(keyCursor, "ACTION", "");
                            // Keys with an empty or missing ACTION are dropped.
                            if (action.isEmpty()) {
                                AppLogger.forest.d("Action for remote control key %s not set. Skipping",
                                        new Object[]{keyCursor});
                                continue;
                            }
                            LegacyDbImport.insertRemoteControlKey(db, new RemoteControlKey(0L,
                                    LegacyDbImport.readInt(0, keyCursor, "KEY"), action,
                                    LegacyDbImport.readBoolean(keyCursor, "IS_LONG_PRESS", false),
                                    LegacyDbImport.readBoolean(keyCursor, "IS_DEFAULT", false),
                                    newRemoteControlId.longValue()), newRemoteControlId);
                        }
                    }
                    if (keyCursor != null) {
                        keyCursor.close();
                    }
                    // Defaults are created only when the legacy table had no rows. If rows existed
                    // but every insert failed, no defaults are added.
                    if (!remoteControlsImported) {
                        LegacyDbImport.createDefaultRemoteControls(db, defaults);
                    }
                } else {
                    LegacyDbImport.createDefaultRemoteControls(db, defaults);
                }
                legacyDb.close();
            }
    }

    @Override
    public void onDowngrade(Database db, int oldVersion, int newVersion) {
        // A downgrade uses the same path search. The direction is taken from comparing the two
        // versions.
        this.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(Database db) {
        boolean tableExists = false;

        Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'");
        try {
            if (cursor.moveToFirst()) {
                // tableExists is true only when the lookup returns a row whose value is non-zero.
                if (cursor.getInt(0) != 0)
                    tableExists = true;
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                KotlinSupport.closeFinally(cursor, throwable);
            }
        }
        KotlinSupport.closeFinally(cursor, null);


        if (tableExists) {
            Cursor metaCursor = db.query(new RawSqlQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1"));
            String hash = null;
            try {
                if (metaCursor.moveToFirst())
                    hash = metaCursor.getString(0);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    KotlinSupport.closeFinally(metaCursor, th);
                }
            }
            KotlinSupport.closeFinally(metaCursor, null);

            // The stored hash is accepted if it matches either the current or the legacy identity
            // hash. A database carrying the legacy hash passes, but it is not rewritten here. A
            // missing row leaves hash null, which matches neither and throws.
            if (
                    !KotlinSupport.areEqual(this.identityHash, hash)
                            && !KotlinSupport.areEqual(this.legacyIdentityHash, hash))
                throw new IllegalStateException("Room cannot verify the data integrity. "
                        + "Looks like you've changed schema but forgot to update the version number. "
                        + "You can simply fix this by increasing the version number. Expected identity hash: "
                        + this.identityHash + ", found: " + hash);
        } else {
            SchemaValidationResult result = SettingsDbSchema.validateSchema(db);
            if (!result.isValid)
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.message);

            writeIdentityHash(db);
        }

        //
        // Attach the database and set up the invalidation tracking
        //
        AppDatabase_Impl database = (AppDatabase_Impl) this.roomHolder.database;
        database.attachedDatabase = db;
        String sqlStatementPragma = "PRAGMA foreign_keys = ON";
        // foreign_keys is a per-connection setting that SQLite does not store in the file, so it
        // is set on every open.
        db.execSQL(sqlStatementPragma);
        TableChangeTracker tracker = database.invalidationTracker;
        // The lock and the initialized flag make the tracker set up its temp table and triggers
        // only once. A second open only logs.
        synchronized (tracker.lock) {
            if (tracker.initialized) {
                Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
            } else {
                db.execSQL("PRAGMA temp_store = MEMORY;");
                db.execSQL("PRAGMA recursive_triggers='ON';");
                // A TEMP table belongs to this connection and disappears when it closes.
                db.execSQL("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
                tracker.syncTriggers(db);
                // The cleanup statement is compiled only after the temp table it updates exists.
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
        // Releases the migration container after the first open. A later onUpgrade on this
        // delegate finds no container and throws, whatever the versions are.
        this.migrations = null;
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        //
        // Check migrations
        //
        List<?> migrationPath = null;
        // When the migration container is null, the path stays null and the fallback below always
        // throws. This is the state after onOpen has run.
        if (this.migrations != null) {
            MigrationRegistry registry = this.migrations.migrationRegistry;
            if (oldVersion != newVersion) {
                boolean upgrade = newVersion > oldVersion;
                List<Object> path = new ArrayList<>();
                int current = oldVersion;
                boolean complete = true;
                // Walk the registered migrations, taking the largest step towards the target each time
                while (upgrade ? current < newVersion : current > newVersion) {
                    TreeMap targets = (TreeMap) registry.migrationsByStart.get(current);
                    boolean stepFound = false;
                    if (targets != null) {
                        for (Object key : upgrade ? targets.descendingKeySet() : targets.keySet()) {
                            int targetVersion = (Integer) key;
                            boolean inRange = upgrade
                                    ? current + 1 <= targetVersion && targetVersion <= newVersion
                                    : newVersion <= targetVersion && targetVersion < current;
                            if (inRange) {
                                Object migration = targets.get(key);
                                KotlinSupport.checkNotNull(migration);
                                path.add(migration);
                                current = targetVersion;
                                stepFound = true;
                                break;
                            }
                        }
                    }
                    // If no registered step leaves the current version, the path is incomplete and
                    // becomes null. That sends the upgrade to the destructive fallback, which
                    // throws unless destructive migration is allowed for this version pair.
                    if (!stepFound) {
                        complete = false;
                        break;
                    }
                }
                migrationPath = complete ? path : null;
            } else {
                // Equal versions give an empty path rather than null. The triggers are still
                // dropped, the schema is still validated and the hash is still rewritten, but no
                // step runs.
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

            // All trigger names are collected before any trigger is dropped, because the drops run
            // while the names are being walked.
            Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'trigger'");
            try {
                while (cursor.moveToNext()) {
                    triggers.add(cursor.getString(0));
                }

            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    KotlinSupport.closeFinally(cursor, th);
                }
            }
            KotlinSupport.closeFinally(cursor, null);


            ListIterator<String> itr = triggers.snapshot().listIterator(0);
            while (itr.hasNext()) {
                String name = itr.next();
                // Only triggers named with the room_fts_content_sync_ prefix are dropped, and this
                // happens before any migration step runs.
                boolean startsWith = name.startsWith("room_fts_content_sync_");
                if (startsWith) {
                    db.execSQL("DROP TRIGGER IF EXISTS ".concat(name));
                }
            }


            // Steps run in path order. Each step's stepId selects the SQL to run, and any unknown
            // stepId only logs.
            for (Object migration : migrationPath) {
                switch (((VersionMigration) migration).stepId) {
                    case 0:
                        // The NOT NULL column needs a default so that existing settings rows stay
                        // valid. Existing rows get 1.
                        db.execSQL("alter table `settings` add column `use_media_sessions` INTEGER NOT NULL DEFAULT 1");
                        break;
                    case 1:
                        // Removes only the long-press default keys for the two key codes listed.
                        // User-defined keys and short presses stay.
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

            // The schema is validated after every step has run, and the hash is written only when
            // validation passes.
            SchemaValidationResult result = SettingsDbSchema.validateSchema(db);
            if (!result.isValid)
                throw new IllegalStateException("Migration didn't properly handle: " + result.message);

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
                SettingsDbSchema schema = this.roomHolder;

                // Every table is dropped and recreated empty, so all stored data is lost.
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

                // The tables are recreated here. The identity hash is not rewritten at this point.
                SettingsDbSchema.createAllTables(db);

            }
        }
    }

    public void writeIdentityHash(Database db) {
        // The table is created if missing, so this can run on a brand-new file.
        String sqlStatementCreate = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";
        db.execSQL(sqlStatementCreate);
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row. onOpen reads this same id.
        String insertStatement = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + this.identityHash + "')";
        db.execSQL(insertStatement);
    }
}

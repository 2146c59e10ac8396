/*
 * Static helpers that find native libraries inside the app's base and split APKs, read cursor
 * columns with fallbacks, seed database tables with profiles, remote controls with their keys, and
 * settings, and parse device-info lines into device, path and type. The instance methods implement
 * several interfaces, and most of those that switch pick their behavior from the kind field, so
 * one class serves as several different factories and checkers depending on how it was built. The
 * database helpers take the open database from the caller and only insert or update rows; they
 * neither open transactions nor close anything.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.getkeepsafe.relinker.ReLinkerInstance;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

import java.util.Arrays;
import java.util.Optional;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class AppHelper implements Lifecycle, ResultComparator, ObjectFactory, CollectionFactory, DexInstaller, PathHook, ContainerFactory {

    public static AppHelper instance;
    /**
     * Chooses the branch taken by a(), getCheckResult and createCollection; it is set only by the
     * constructors.
     */
    public int kind;

    public AppHelper(int kind) {
        this.kind = kind;
    }

    /**
     * A null argument is ignored and an IOException from close is swallowed, so callers cannot
     * tell whether closing failed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * ABIs are tried in the given order within each APK, and APKs in getApkPaths order, so the
     * first hit wins. The matching ZipFile stays open and goes to the TaggedPair; it is
     * closed here only when no ABI matches. Returns null when no APK holds the library.
     */
    public static TaggedPair findLibraryInApk(Context context, String[] abis, String libraryFileName, ReLinkerInstance logger) {
        for (String apk : getApkPaths(context)) {
            // An APK that still cannot be opened after five attempts is skipped and the search
            // moves on to the next path.
            ZipFile file = null;
            int retry = 0;
            // Opening the APK is attempted up to five times.
            while (file == null && retry++ < 5)
                try {
                    file = new ZipFile(new File(apk), ZipFile.OPEN_READ);
                } catch (IOException e) {
                    file = null;
                }
            if (file != null) {
                retry = 0;
                while (retry++ < 5) {
                    for (String abi : abis) {
                        // Entry names use File.separatorChar, so with a '/' separator, ABI "x86"
                        // and "libfoo.so" give "lib/x86/libfoo.so".
                        String name = "lib" + File.separatorChar + abi + File.separatorChar + libraryFileName;
                        logger.log("Looking for %s in APK %s...", name, apk);
                        ZipEntry entry = file.getEntry(name);
                        if (entry != null) {
                            // The open ZipFile is handed to the pair with the found entry; the
                            // caller must close it after reading the entry.
                            return new TaggedPair(11, file, entry);
                        }
                    }
                }
                try {
                    file.close();
                } catch (IOException ignoredException) {
                }
            }
        }
        return null;
    }

    /**
     * Only the model is checked for null; settings and source are passed through as given, with id
     * "generic", the BASE API version and a single DefaultModule.
     */
    public static Device createGenericDevice(DeviceModel deviceModel, DeviceSettings deviceSettings, DeviceSource deviceSource) {
        ApiVersion apiVersion = ApiVersion.BASE;
        List modules = java.util.Collections.singletonList(new DefaultModule());
        Intrinsics.checkNotNullParameter(deviceModel, "model");
        Intrinsics.checkNotNullParameter(apiVersion, "apiVersion");
        return new Device("generic", "Generic", deviceModel, deviceSettings, apiVersion, deviceSource, modules, null, 128);
    }

    /**
     * getColumnIndex gives a negative index for a missing column, which is logged and answered
     * with the default; otherwise any non-zero int reads as true.
     */
    public static boolean getBooleanColumn(Cursor cursor, String name, boolean defaultValue) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            AppLogger.forest.d("Boolean column %s not found", name);
        } else {
            defaultValue = cursor.getInt(index) != 0;
        }
        return defaultValue;
    }

    /**
     * Unlike the other column readers, the default comes first in the parameter list.
     */
    public static int getIntColumn(int defaultValue, Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            AppLogger.forest.d("Integer column %s not found", name);
        } else {
            defaultValue = cursor.getInt(index);
        }
        return defaultValue;
    }

    /**
     * There is no default parameter: a missing column yields 0.
     */
    public static long getLongColumn(Cursor cursor, String name) {
        long defaultValue;
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            AppLogger.forest.d("Long column %s not found", name);
            defaultValue = 0L;
        } else {
            defaultValue = cursor.getLong(index);
        }
        return defaultValue;
    }

    /**
     * A null cell falls back to the default as well as a missing column does, so a stored NULL
     * never reaches the caller.
     */
    public static String getStringColumn(Cursor cursor, String name, String defaultValue) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            AppLogger.forest.d("String column %s not found", name);
        } else {
            defaultValue = Optional.ofNullable(cursor.getString(index)).orElse(defaultValue);
        }
        return defaultValue;
    }

    public static String[] findLibraryNames(Context context, String libraryFile) {
        // With a '/' separator and "libfoo.so" this matches "lib/<abi>/libfoo.so" and captures the
        // ABI directory, which must not itself contain the separator.
        Pattern pattern = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libraryFile);
        HashSet libraryNames = new HashSet();
        for (String apkPath : getApkPaths(context)) {
            // try-with-resources closes each APK; an APK that cannot be read is skipped silently,
            // so the result may be incomplete rather than failing.
            try (ZipFile zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ)) {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    Matcher matcher = pattern.matcher(entries.nextElement().getName());
                    if (matcher.matches()) {
                        libraryNames.add(matcher.group(1));
                    }
                }
            } catch (IOException ignoredException) {
            }
        }
        // The set merges ABIs found in several APKs into one entry each; the array's order follows
        // HashSet iteration, not APK order.
        return (String[]) libraryNames.toArray(new String[libraryNames.size()]);
    }

    /**
     * An empty profile list throws. An initial id of 0 means no active profile yet, so the first
     * inserted row id is taken: ids 7 and 8 with initial 0 return 7, while initial 3 is returned
     * unchanged.
     */
    public static long insertProfiles(SupportSQLiteDatabase db, DatabaseSuppliers suppliers, long initialActiveProfileId) {
        List<Profile> profiles = (List<Profile>) suppliers.profiles.get();
        if (profiles.isEmpty()) {
            throw new IllegalArgumentException("Profile list cannot be empty");
        }
        long activeProfileId = initialActiveProfileId;
        for (Profile profile : profiles) {
            long profileId = insertProfile(db, profile);
            if (activeProfileId == 0) {
                activeProfileId = profileId;
            }
        }
        return activeProfileId;
    }

    /**
     * Each control row must be inserted before its keys, because its returned row id becomes their
     * remote_control_id.
     */
    public static void insertRemoteControls(SupportSQLiteDatabase db, DatabaseSuppliers suppliers) {
        for (RemoteControlEntry remoteControlEntry : (List<RemoteControlEntry>) suppliers.remoteControls.get()) {
            RemoteControl rc = remoteControlEntry.remoteControl;
            ContentValues values = new ContentValues();
            values.put("name", rc.name);
            values.put("descriptor", rc.descriptor);
            long id = db.insert("remote_controls", SQLiteDatabase.CONFLICT_REPLACE, values);
            for (RemoteControlKey key : remoteControlEntry.keys) {
                insertRemoteControlKey(db, key, id);
            }
        }
    }

    /**
     * Splits on single spaces and reads: device, an optional "on", the path, then the type after
     * skipping one word, or two when the word after the path is "type". For example, "dev on /mnt
     * rw ext4" gives device dev, path /mnt, type ext4.
     */
    public static DeviceInfoParsed parseDeviceInfo(String rawString) {
        List words = new Regex(" ").split(rawString, 0);
        // Trailing empty words are dropped.
        List trimmedWords;
        trim:
        {
            // Splitting on a single space keeps empty words, so "a b  " yields [a, b, "", ""];
            // only trailing empties are removed here, and doubled spaces elsewhere still shift the
            // word positions.
            if (!words.isEmpty()) {
                ListIterator iterator = words.listIterator(words.size());
                while (iterator.hasPrevious()) {
                    if (((String) iterator.previous()).length() != 0) {
                        trimmedWords = CollectionsKt.take(words, iterator.nextIndex() + 1);
                        break trim;
                    }
                }
            }
            trimmedWords = CollectionsKt.emptyList();
        }
        String[] parts = (String[]) trimmedWords.toArray(new String[0]);
        // Fewer than two words cannot hold both a device and a path.
        if (parts.length < 2) {
            throw new IllegalStateException(("[1] Cannot parse info ".concat(rawString)).toString());
        }
        String device = parts[0];
        int pathIndex = 1;
        // The literal word "on" right after the device moves the path one position to the right.
        if (Intrinsics.areEqual("on", parts[1])) {
            pathIndex = 2;
        }
        if (pathIndex >= parts.length) {
            throw new IllegalStateException(("[2] Cannot parse info ".concat(rawString)).toString());
        }
        String path = parts[pathIndex];
        int typeIndex = pathIndex + 2;
        // The bounds check before reading parts[pathIndex + 1] lets a line that ends at the path
        // skip the comparison and fail at the type check instead.
        if (pathIndex + 1 < parts.length && Intrinsics.areEqual("type", parts[pathIndex + 1])) {
            typeIndex = pathIndex + 3;
        }
        if (typeIndex >= parts.length) {
            throw new IllegalStateException(("[3] Cannot parse info ".concat(rawString)).toString());
        }
        String typeName = parts[typeIndex];
        // Names that match no known type are resolved by the supplier.
        DeviceType type = Arrays.stream(DeviceType.values()).filter(new TypeNamePredicate(typeName, 0)).findFirst().orElseGet(new TypeNameSupplier(typeName, 0));
        Intrinsics.checkNotNull(type);
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(path, "path");
        DeviceInfoParsed result = new DeviceInfoParsed();
        result.device = device;
        result.path = path;
        result.type = type;
        return result;
    }

    /**
     * Writes one profiles row from the profile's getters and returns its row id. Some column names
     * differ from their getters, e.g. device_custom_dev_id2 comes from isUseCustomDeviceId2, so
     * both must be kept in step when renaming.
     */
    public static long insertProfile(SupportSQLiteDatabase db, Profile profile) {
        ContentValues values = new ContentValues();
        values.put("uuid", profile.getUuid());
        values.put("name", profile.getName());
        values.put("stb_model", profile.getStbModel());
        values.put("portal_url", profile.getPortalUrl());
        values.put("is_internal_portal", profile.isInternalPortal());
        values.put("display_resolution", profile.getDisplayResolution());
        values.put("video_resolution", profile.getVideoResolution());
        values.put("mac_address", profile.getMacAddress());
        values.put("serial_number", profile.getSerialNumber());
        values.put("user_agent", profile.getUserAgent());
        values.put("language", profile.getLanguage());
        values.put("device_id", profile.getDeviceId());
        values.put("use_mac_based_device_id", profile.isUseMacBasedDeviceId());
        values.put("mac_seed_net_interface", profile.getMacSeedNetInterface());
        values.put("device_id_seed", profile.getDeviceIdSeed());
        values.put("send_device_id", profile.isSendDeviceId());
        values.put("device_id2", profile.getDeviceId2());
        values.put("device_custom_dev_id2", profile.isUseCustomDeviceId2());
        values.put("device_signature", profile.getDeviceSignature());
        values.put("timezone", profile.getTimezone());
        values.put("firmware", profile.getFirmware());
        values.put("media_player", profile.getMediaPlayer());
        values.put("firmware_player_engine_ver", profile.getFirmwarePlayerEngineVer());
        values.put("firmware_js_api_ver", profile.getFirmwareJsApiVer());
        values.put("firmware_stb_api_ver", profile.getFirmwareStbApiVer());
        values.put("firmware_image_version", profile.getFirmwareImageVersion());
        values.put("firmware_image_description", profile.getFirmwareImageDescription());
        values.put("firmware_image_date", profile.getFirmwareImageDate());
        values.put("hardware_vendor", profile.getHardwareVendor());
        values.put("hardware_version", profile.getHardwareVersion());
        values.put("udpxy_enabled", profile.isUdpxyEnabled());
        values.put("udpxy_url", profile.getUdpxyUrl());
        values.put("overwrite_stream_protocol", profile.getOverwriteStreamProtocol());
        values.put("use_http_proxy", profile.isUseHttpProxy());
        values.put("http_proxy_host", profile.getHttpProxyHost());
        values.put("http_proxy_port", profile.getHttpProxyPort());
        values.put("allow_emulator_user_agent_info", profile.isAllowEmulatorUserAgentInfo());
        values.put("fix_background_color", profile.isFixBackgroundColor());
        values.put("fix_local_file_scheme", profile.isFixLocalFileScheme());
        values.put("fix_ajax", profile.isFixAjax());
        values.put("use_custom_user_agent", profile.isUseCustomUserAgent());
        values.put("custom_user_agent", profile.getCustomUserAgent());
        values.put("external_player_send_key_event", profile.isExternalPlayerSendEventKey());
        values.put("external_player_send_back_key_event", profile.isExternalPlayerSendBackKey());
        values.put("external_player_send_exit_key_event", profile.isExternalPlayerSendExitKey());
        values.put("external_player_send_ok_key_event", profile.isExternalPlayerSendOkKey());
        values.put("apply_css_patches", profile.getApplyCssPatches());
        values.put("created_by_user", profile.isCreatedByUser());
        values.put("enable_ministra_compatibility", profile.isEnableMinistraCompatibility());
        values.put("use_browser_forwarding", profile.isUseBrowserForwarding());
        // CONFLICT_REPLACE deletes any row that clashes on a unique constraint and inserts this
        // one, so a repeated profile replaces the earlier row instead of failing.
        return db.insert("profiles", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    public static void insertRemoteControlKey(SupportSQLiteDatabase db, RemoteControlKey key, long remoteControlId) {
        ContentValues values = new ContentValues();
        values.put("key", key.key);
        values.put("action", key.action);
        values.put("is_long_press", key.isLongPress);
        values.put("is_default", key.isDefault);
        // Ties the key to its parent control's row id, as passed in by insertRemoteControls.
        values.put("remote_control_id", remoteControlId);
        db.insert("remote_control_keys", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    public static void insertSettings(SupportSQLiteDatabase db, AppSettings settings) {
        // The statement binds arguments by position: slot i fills the i-th column in the list
        // below, so a new column needs a new slot, a new column name and one more placeholder, all
        // in the same place.
        Object[] args = new Object[28];
        args[0] = settings.getVersionCode();
        args[1] = settings.getPrevVersionCode();
        args[2] = settings.getModName();
        args[3] = settings.isFirstStart();
        args[4] = settings.getProfileId();
        // The aspect ratio is stored by its code, not by the enum object.
        args[5] = settings.getVideoAspectRatio().getCode();
        args[6] = settings.getAppLanguage();
        args[7] = settings.isHideNavigationBar();
        args[8] = settings.isAlwaysShowOverlayButtons();
        args[9] = settings.getScreenOrientation();
        args[10] = settings.getControlsDisplayTimeout();
        args[11] = settings.isSettingsPasswordProtected();
        args[12] = settings.getSettingsPassword();
        args[13] = settings.getRemoteControl().isEnabled();
        args[14] = settings.getRemoteControl().getDeviceName();
        args[15] = settings.getRemoteControl().getPassword();
        args[16] = settings.isAutoStartOnBoot();
        args[17] = settings.isUpnpEnabled();
        args[18] = settings.isPauseMediaInBackground();
        args[19] = settings.isNetworkEnableCache();
        args[20] = settings.getNetworkCacheSize();
        args[21] = settings.getSoftKeyboardIm();
        args[22] = settings.getKeyboardType();
        args[23] = settings.getBrowserScalingMode();
        args[24] = settings.isUseRecommendationService();
        args[25] = settings.getTempDirForUpdates();
        args[26] = settings.isPipModeOnPause();
        args[27] = settings.isUseSystemVolumeLevel();
        // A plain insert with no conflict clause, unlike the other inserts here.
        db.execSQL("insert into settings(app_version_code, app_prev_version_code, app_mod_name, is_first_start, profile_id, video_aspect_ratio, app_language, hide_navigation_bar, always_show_overlay_buttons, screen_orientation, controls_display_timeout, settings_password_protected, settings_password, rc_enabled, rc_device_name, rc_password, auto_start_on_boot, upnp_enabled, pause_media_in_background, network_enable_cache, network_cache_size, soft_keyboard_im, keyboard_type, browser_scale_mode, use_recommendation_service, temp_dir_for_updates, pip_mode_on_pause, use_system_volume_level ) values(?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?)", args);
    }

    /**
     * Returns the base APK first, then any split APKs in their given order, e.g. two splits give
     * three paths; without splits only the base APK is returned.
     */
    public static String[] getApkPaths(Context context) {
        String[] paths;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        if (splitSourceDirs == null || splitSourceDirs.length == 0) {
            paths = new String[]{applicationInfo.sourceDir};
        } else {
            paths = new String[splitSourceDirs.length + 1];
            paths[0] = applicationInfo.sourceDir;
            System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.length);
        }
        return paths;
    }

    public static void updateSettingsProfileId(SupportSQLiteDatabase db, long profileId) {
        ContentValues values = new ContentValues();
        values.put("profile_id", Long.valueOf(profileId));
        // Only the row with id 1 is touched, so the settings table is used as a single row; if
        // that row is missing nothing changes.
        db.update("settings", SQLiteDatabase.CONFLICT_REPLACE, values, "id = ?", new Object[]{1});
    }

    @Override
    public final void D(Bundle bundle) {
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    @Override
    public final Object a() {
        // Kind 4 builds a LegacyFactory; every other kind builds a DefaultFactory.
        switch (kind) {
            case 4:
                return new LegacyFactory();
            default:
                return new DefaultFactory();
        }
    }

    @Override
    public final Object[] makeDexElements(Object dexPathList, ArrayList files, File optimizedDirectory, ArrayList suppressedExceptions) {
        // The method name "makePathElements", the List parameter types and the arguments go to
        // Checks.invokeWithFile, and its result is cast to Object[], so any other result type
        // throws ClassCastException here.
        return (Object[]) Checks.invokeWithFile(dexPathList, "makePathElements", List.class, files, optimizedDirectory, List.class, suppressedExceptions);
    }

    @Override
    public final SelectionResult getCheckResult(Context context, String packageName, IVersions provider) {

        // Kinds 1 and 2 have their own branches and all others use default; placing default before
        // case 1 does not stop case 1 from being matched.
        switch (kind) {
            // selection is 0 only when the local and remote versions are both 0. Otherwise it is -1
            // when local >= remote, else 1. So local 5, remote 7 gives 1, and 5, 5 gives -1.
            case 2: {
                int remoteVersion;
                SelectionResult result = new SelectionResult();
                result.localVersion = provider.getLocalVersion(context, packageName);
                // The remote version is always requested with true in this branch, whatever the
                // local version is.
                remoteVersion = provider.getRemoteVersion(context, packageName, true);
                result.remoteVersion = remoteVersion;
                if (result.localVersion == 0) {
                    if (remoteVersion == 0) {
                        result.selection = 0;
                        return result;
                    }
                }
                result.selection = result.localVersion >= remoteVersion ? -1 : 1;
                return result;
            }
            // forceStaging is false when the local version is non-zero and true when it is 0. Ties
            // resolve the opposite way from kind 2: selection is -1 only when remote < local, so
            // local 5, remote 5 gives 1.
            default: {
                int remoteVersion;
                SelectionResult result = new SelectionResult();
                result.localVersion = provider.getLocalVersion(context, packageName);
                if (result.localVersion != 0) {
                    remoteVersion = provider.getRemoteVersion(context, packageName, false);
                    result.remoteVersion = remoteVersion;
                } else {
                    remoteVersion = provider.getRemoteVersion(context, packageName, true);
                    result.remoteVersion = remoteVersion;
                }
                if (result.localVersion == 0) {
                    if (remoteVersion == 0) {
                        result.selection = 0;
                        return result;
                    }
                }
                result.selection = result.remoteVersion < result.localVersion ? -1 : 1;
                return result;
            }
            // The remote version is checked first, and a non-zero one sets selection to 1 without
            // asking for the local version, leaving it unset. When both are 0, selection is not
            // assigned here.
            case 1: {
                SelectionResult result = new SelectionResult();
                result.remoteVersion = provider.getRemoteVersion(context, packageName, true);
                if (result.remoteVersion != 0) {
                    result.selection = 1;
                } else {
                    result.localVersion = provider.getLocalVersion(context, packageName);
                    if (result.localVersion != 0) {
                        result.selection = -1;
                    }
                }
                return result;
            }
        }
    }

    @Override
    public final boolean installDexFiles(ClassLoader classLoader, File apk, File outputDir, boolean isOpenedBuf) {
        // Delegates entirely; the boolean result is whatever PlatformHelper reports.
        return PlatformHelper.installZipExtraDexes(classLoader, apk, outputDir, isOpenedBuf);
    }

    @Override
    public final void installNativeLibraries(ClassLoader classLoader, HashSet libraryDirectories) {
        // The requested directories are passed on with a new ElementFilter(8).
        PlatformHelper.installNativeLibraryDirectories(classLoader, libraryDirectories, new ElementFilter(8));
    }

    @Override
    public final Object createCollection() {
        // Kind 22 gives a sorted, thread-safe ConcurrentSkipListMap, kind 21 an insertion-ordered
        // LinkedHashSet, and any other kind an insertion-ordered LinkedHashMap.
        switch (kind) {
            case 22:
                return new ConcurrentSkipListMap();
            case 21:
                return new LinkedHashSet();
            default:
                return new LinkedHashMap();
        }
    }

    // Kinds outside the handled set fall back to 17.
    public AppHelper(int kind, int unused) {
        // The second argument is ignored; kind 24 is kept, while kind 5 or 21 becomes 17.
        this(kind == 18 || kind == 19 || kind == 20 || kind == 24 || kind == 26 || kind == 27 || kind == 28 || kind == 29 ? kind : 17);
    }
}

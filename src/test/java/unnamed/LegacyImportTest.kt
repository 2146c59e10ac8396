/*
 * Builds a legacy SQLite database file with the platform SQLiteDatabase API before the app
 * database is opened, then checks that opening it imports the legacy settings, profiles, portal
 * data and key maps. The legacy file sits in the app's database folder under its legacy name and
 * is stamped with version 24. One test covers a full file with two profiles. The other covers a
 * file with settings only, where a default profile and the preset key map are expected to be
 * created.
 */
package unnamed

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyImportTest {
    /**
     * Only String, Int and Long values are put, and any other type is skipped without error, so
     * every value passed here must be one of those three.
     */
    private fun values(vararg pairs: Pair<String, Any>) = ContentValues().apply {
        for ((key, value) in pairs) {
            when (value) {
                is String -> put(key, value)
                is Int -> put(key, value)
                is Long -> put(key, value)
            }
        }
    }

    /** The tables of a legacy "stbemu.db" (version 24) as the import reads them. */
    private fun createLegacyTables(db: SQLiteDatabase) {
        // Booleans are stored as INTEGER 0 or 1, and the aspect ratio as its integer code.
        db.execSQL("CREATE TABLE settings (_id INTEGER PRIMARY KEY, APP_VERSION_CODE INTEGER, APP_PREV_VERSION_CODE INTEGER, APP_MOD_VERSION TEXT, FIRST_START INTEGER, PROFILE_ID INTEGER, VIDEO_ASPECT_RATIO INTEGER, APP_LANGUAGE TEXT, HIDE_NAVIGATION_BAR INTEGER, ALWAYS_SHOW_OVERLAY_BUTTONS INTEGER, SCREEN_ORIENTATION TEXT, CONTROLS_DISPLAY_TIMEOUT INTEGER, SETTINGS_PASSWORD_PROTECTION INTEGER, SETTINGS_PASSWORD TEXT, RC_ENABLED INTEGER, RC_DEVICE_NAME TEXT, RC_PASSWORD TEXT, AUTOSTART_ON_BOOT INTEGER, UPNP_ENABLED INTEGER, PAUSE_MEDIA_IN_BACKGROUND INTEGER, NETWORK_ENABLE_CACHE INTEGER, NETWORK_CACHE_SIZE INTEGER, SOFT_KEYBOARD_IM INTEGER, KEYBOARD_TYPE INTEGER, BROWSER_SCALING_METHOD INTEGER, RECOMMENDATIONS_SERVICE_ENABLED INTEGER)")
        db.execSQL("CREATE TABLE profiles (_id INTEGER PRIMARY KEY, UUID TEXT, NAME TEXT, STB_MODEL TEXT, PORTAL_URL TEXT, MAC_ADDRESS TEXT, USER_AGENT TEXT, FIX_AJAX INTEGER, PROXY_PORT INTEGER)")
        db.execSQL("CREATE TABLE portal_data (_id INTEGER PRIMARY KEY, PROFILE_ID INTEGER, TAG TEXT, NAME TEXT, VALUE TEXT)")
        db.execSQL("CREATE TABLE remote_controls (_id INTEGER PRIMARY KEY, NAME TEXT, DESCRIPTOR TEXT)")
        db.execSQL("CREATE TABLE rc_keys (_id INTEGER PRIMARY KEY, REMOTE_CONTROL_ID INTEGER, KEY INTEGER, ACTION TEXT, IS_LONG_PRESS INTEGER, IS_DEFAULT INTEGER)")
    }

    /** A legacy "stbemu.db" (version 24) with two profiles, portal data and one key map. */
    private fun createLegacyDatabase() {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("stbemu.db")
        // The database folder may not exist yet in a new app sandbox, so it is created before
        // SQLite opens the file.
        file.parentFile!!.mkdirs()
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        createLegacyTables(db)
        // Most settings columns stay NULL. PROFILE_ID 7 points at the profile with _id 7, which
        // the import is expected to remap to that profile's new id.
        db.insert("settings", null, values("APP_VERSION_CODE" to 100, "FIRST_START" to 0, "PROFILE_ID" to 7,
            "VIDEO_ASPECT_RATIO" to AspectRatio.SURFACE_4_3.code, "APP_LANGUAGE" to "de", "SCREEN_ORIENTATION" to "landscape",
            "SETTINGS_PASSWORD_PROTECTION" to 1, "SETTINGS_PASSWORD" to "1234", "RC_ENABLED" to 0, "RC_DEVICE_NAME" to "Living room",
            "NETWORK_CACHE_SIZE" to 4096))
        db.insert("profiles", null, values("_id" to 5, "UUID" to "uuid-5", "NAME" to "First", "PORTAL_URL" to "http://first.example/c/",
            "MAC_ADDRESS" to "00:1A:79:00:00:05", "FIX_AJAX" to 1, "PROXY_PORT" to 8080))
        // The second profile sets only its id, uuid, name and URL, leaving its other columns NULL.
        db.insert("profiles", null, values("_id" to 7, "UUID" to "uuid-7", "NAME" to "Second", "PORTAL_URL" to "http://second.example/c/"))
        db.insert("portal_data", null, values("PROFILE_ID" to 7, "TAG" to "stb", "NAME" to "volume", "VALUE" to "40"))
        // PROFILE_ID 99 matches no profile, so this row belongs to neither imported profile.
        db.insert("portal_data", null, values("PROFILE_ID" to 99, "TAG" to "stb", "NAME" to "lost", "VALUE" to "x"))
        // The key map is named -predefined- here and is expected to come out as -preset-.
        db.insert("remote_controls", null, values("_id" to 3, "NAME" to "-predefined-", "DESCRIPTOR" to ""))
        db.insert("rc_keys", null, values("REMOTE_CONTROL_ID" to 3, "KEY" to 19, "ACTION" to "BTN_UP", "IS_LONG_PRESS" to 0, "IS_DEFAULT" to 0))
        // This key has an empty ACTION, and only the key with BTN_UP is expected to survive.
        db.insert("rc_keys", null, values("REMOTE_CONTROL_ID" to 3, "KEY" to 20, "ACTION" to "", "IS_LONG_PRESS" to 0, "IS_DEFAULT" to 0))
        // Setting version writes SQLite's user_version before the close, so the file carries
        // version 24 when the app database opens it.
        db.version = 24
        db.close()
    }

    @Test
    fun legacyDatabaseComesThrough() {
        createLegacyDatabase()
        // Opening the app database with the legacy file in place is what runs the import.
        val database = openAppDatabase()

        val settings = SettingsRepositoryImpl(database).settings
        assertEquals("de", settings.appLanguage)
        assertFalse(settings.isFirstStart)
        assertEquals(AspectRatio.SURFACE_4_3, settings.videoAspectRatio)
        assertEquals("landscape", settings.screenOrientation)
        assertTrue(settings.isSettingsPasswordProtected)
        assertEquals("1234", settings.settingsPassword)
        // RC_ENABLED 0 becomes a disabled remote control, and NETWORK_CACHE_SIZE 4096 comes
        // through unchanged.
        assertFalse(settings.remoteControl.isEnabled)
        assertEquals("Living room", settings.remoteControl.deviceName)
        assertEquals(4096, settings.networkCacheSize)

        val profiles = ProfileRepositoryImpl(database)
        val first = profiles.findByUuid("uuid-5")
        val second = profiles.findByUuid("uuid-7")
        assertEquals(2, profiles.all.size)
        assertEquals("http://first.example/c/", first.portalUrl)
        assertEquals("00:1A:79:00:00:05", first.macAddress)
        // FIX_AJAX 1 becomes true, and PROXY_PORT becomes httpProxyPort.
        assertTrue(first.isFixAjax)
        assertEquals(8080, first.httpProxyPort)
        assertEquals("Second", second.name)
        // Legacy PROFILE_ID 7 follows the profile to its new id.
        assertEquals(second.id, settings.profileId)
        assertEquals("uuid-7", database.settingsDao().currentProfile().uuid)

        val portalData = database.portalDataDao().getByProfileId(second.id)
        assertEquals(listOf("volume" to "40"), portalData.map { it.name to it.value })
        // The first profile had no portal data, and the row for profile 99 does not land on it.
        assertTrue(database.portalDataDao().getByProfileId(first.id).isEmpty())

        val remoteControls = RemoteControlRepository(database)
        assertEquals(listOf("-preset-"), remoteControls.remoteControls.map { it.name })
        // The key without an action is dropped.
        assertEquals(listOf(19 to "BTN_UP"), remoteControls.getKeys(remoteControls.remoteControls[0].id).map { it.key to it.action })
    }

    @Test
    fun legacyDatabaseWithoutProfilesGetsTheDefaultOne() {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("stbemu.db")
        file.parentFile!!.mkdirs()
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        createLegacyTables(db)
        // PROFILE_ID 3 points at no profile, since the profiles table stays empty.
        db.insert("settings", null, values("APP_LANGUAGE" to "fr", "PROFILE_ID" to 3))
        db.version = 24
        db.close()

        val database = openAppDatabase()

        val settings = SettingsRepositoryImpl(database).settings
        assertEquals("fr", settings.appLanguage)
        val profiles = ProfileRepositoryImpl(database).all
        assertEquals(1, profiles.size)
        // The settings are expected to point at the new default profile in place of the missing
        // legacy id.
        assertEquals(profiles[0].id, settings.profileId)
        // The preset key map is created even though the legacy tables held no key map.
        assertEquals(listOf("-preset-"), RemoteControlRepository(database).remoteControls.map { it.name })
    }
}

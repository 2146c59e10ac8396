/*
 * Builds an on-disk "stbemu-room" database in the older layout with a plain
 * SupportSQLiteOpenHelper, closes it, then opens it again through openAppDatabase so that the
 * app's migrations run on it. The first test checks three things: the settings row gains
 * use_media_sessions as true and keeps its old values, the remote control keys are trimmed, and
 * the stored version equals VersionMigrations.DATABASE_VERSION. The second test stamps the same
 * tables with version 5 and expects the first repository access to throw, because no migration
 * path starts there. Both tests write the file before opening the app database, since both use the
 * same name.
 */
package unnamed

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationTest {
    /** The "stbemu-room" schema of version 10: the settings table has no use_media_sessions column yet. */
    private fun createVersion10Database(version: Int) {
        // The version argument only sets the version number the helper stamps on the file. The
        // tables written are the same whatever value is passed, which lets the refusal test reuse
        // this method with 5.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name("stbemu-room")
            .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL(SETTINGS_VERSION_10)
                    // The row fills every NOT NULL column of the version 10 table. The three rc_
                    // columns are nullable, so they stay NULL.
                    db.execSQL("INSERT INTO settings (app_version_code, app_prev_version_code, app_mod_name, is_first_start, profile_id, video_aspect_ratio, app_language, hide_navigation_bar, always_show_overlay_buttons, screen_orientation, controls_display_timeout, settings_password_protected, settings_password, auto_start_on_boot, upnp_enabled, pause_media_in_background, network_enable_cache, network_cache_size, soft_keyboard_im, keyboard_type, browser_scale_mode, use_recommendation_service, temp_dir_for_updates, pip_mode_on_pause, use_system_volume_level) VALUES (1, 0, 'mod', 0, 1, 1, 'en', 1, 1, 'sensor', 5000, 0, '0000', 0, 0, 1, 1, 20480, 0, 0, 0, 0, '', 0, 1)")
                    // The other tables are as today (settings exists, so it is left as it is).
                    SettingsDbSchema.createAllTables(db)
                    // Remote control 1 is the parent of the keys inserted below. Its empty
                    // descriptor is enough for this test.
                    db.execSQL("INSERT INTO remote_controls (id, name, descriptor) VALUES (1, '-preset-', '')")
                    // Each triple is key code, is_long_press and is_default. The test expects the
                    // migration to drop exactly the long-press default rows for 66 and 23. The row
                    // for 66 without long press stays, as do 19 (long press, not default) and 4
                    // (long press, default).
                    for ((key, longPress, isDefault) in listOf(Triple(66, 1, 1), Triple(23, 1, 1), Triple(66, 0, 1), Triple(19, 1, 0), Triple(4, 1, 1))) {
                        db.execSQL("INSERT INTO remote_control_keys (key, action, is_long_press, is_default, remote_control_id) VALUES ($key, 'A', $longPress, $isDefault, 1)")
                    }
                }

                // There is nothing to do on upgrade, because this helper only writes the starting
                // layout.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                }
            })
            .build()
        val helper = FrameworkSQLiteOpenHelperFactory().create(configuration)
        // Asking for the writable database creates the file and runs onCreate. Closing it frees
        // the file before the app's database opens the same name.
        helper.writableDatabase
        helper.close()
    }

    @Test
    fun version10IsMigratedToTheCurrentSchema() {
        createVersion10Database(10)

        val database = openAppDatabase()

        // Reading settings through the repository opens the migrated database. use_media_sessions
        // did not exist in version 10, so a true value here must come from the migration.
        val settings = SettingsRepositoryImpl(database).settings
        assertTrue(settings.isUseMediaSessions)
        assertEquals("en", settings.appLanguage)
        // The keys are mapped to the same (key, long press, default) shape as the inserted rows,
        // so they can be compared in the order getKeys returns them.
        val keys = database.remoteControlDao().getKeys(1).map { Triple(it.key, it.isLongPress, it.isDefault) }
        // Only the default long-press OK keys (66 and 23) are dropped.
        assertEquals(listOf(Triple(66, false, true), Triple(19, true, false), Triple(4, true, true)), keys)
        // Reading the version back shows the file was stamped with the current schema version, not
        // left at 10.
        assertEquals(VersionMigrations.DATABASE_VERSION, database.openHelper.readableDatabase.version)
    }

    @Test
    fun versionWithoutMigrationPathIsRefused() {
        // The tables are those of version 10, but the file claims version 5.
        createVersion10Database(5)

        val database = openAppDatabase()
        try {
            // Constructing the repository is expected to touch the database and raise Room's
            // missing-migration error. The expected message names 12 as the target version.
            SettingsRepositoryImpl(database)
            fail("Opening a version 5 database must fail")
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!, e.message!!.contains("A migration from 5 to 12 was required but not found"))
        }
    }

    private companion object {
        /**
         * This is the settings DDL as it stood at version 10, with no use_media_sessions column.
         * The rc_ columns are the only nullable ones.
         */
        const val SETTINGS_VERSION_10 = "CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_version_code` INTEGER NOT NULL, `app_prev_version_code` INTEGER NOT NULL, `app_mod_name` TEXT NOT NULL, `is_first_start` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `video_aspect_ratio` INTEGER NOT NULL, `app_language` TEXT NOT NULL, `hide_navigation_bar` INTEGER NOT NULL, `always_show_overlay_buttons` INTEGER NOT NULL, `screen_orientation` TEXT NOT NULL, `controls_display_timeout` INTEGER NOT NULL, `settings_password_protected` INTEGER NOT NULL, `settings_password` TEXT NOT NULL, `auto_start_on_boot` INTEGER NOT NULL, `upnp_enabled` INTEGER NOT NULL, `pause_media_in_background` INTEGER NOT NULL, `network_enable_cache` INTEGER NOT NULL, `network_cache_size` INTEGER NOT NULL, `soft_keyboard_im` INTEGER NOT NULL, `keyboard_type` INTEGER NOT NULL, `browser_scale_mode` INTEGER NOT NULL, `use_recommendation_service` INTEGER NOT NULL, `temp_dir_for_updates` TEXT NOT NULL, `pip_mode_on_pause` INTEGER NOT NULL, `use_system_volume_level` INTEGER NOT NULL, `rc_enabled` INTEGER, `rc_device_name` TEXT, `rc_password` TEXT)"
    }
}

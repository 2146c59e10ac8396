/*
 * Opens a new app database and checks the state it starts with, reading it back through the
 * settings, profile and remote-control repositories and the DAOs beneath them.
 */
package unnamed

import android.app.Application
import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    @Test
    fun freshDatabaseHoldsTheDefaults() {
        val database = openAppDatabase()

        // A fresh database is expected to carry first-start defaults, and the remote-control
        // device name is expected to follow the device model from Build.MODEL.
        val settings = SettingsRepositoryImpl(database).settings
        assertTrue(settings.isFirstStart)
        assertEquals("default", settings.appLanguage)
        assertEquals(AspectRatio.SURFACE_16_9, settings.videoAspectRatio)
        assertEquals("0000", settings.settingsPassword)
        assertEquals(Build.MODEL, settings.remoteControl.deviceName)
        assertTrue(settings.isUseMediaSessions)

        val profiles = ProfileRepositoryImpl(database).all
        assertEquals(1, profiles.size)
        // Exactly one profile is seeded, and the settings point at it by id, while the settings
        // DAO resolves the same profile by uuid.
        assertEquals(profiles[0].id, settings.profileId)
        assertEquals(profiles[0].uuid, database.settingsDao().currentProfile().uuid)

        val remoteControls = RemoteControlRepository(database).remoteControls
        assertEquals(listOf("-preset-"), remoteControls.map { it.name })
        val keys = database.remoteControlDao().getKeys(remoteControls[0].id)
        assertEquals(6, keys.size)
        assertTrue(keys.all { it.isDefault && it.remoteControlId == remoteControls[0].id })
    }
}

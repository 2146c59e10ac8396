/*
 * Checks SettingsStore, which reads and writes a settings repository or a profile repository by
 * preference key. A write by key lands in the matching field of the stored record, and a fresh
 * repository over the same database reads that field back. Each write also notifies the store's
 * listeners with its key. The first test drives the settings repository with the id 1L; the second
 * drives a profile found by its id.
 */
package unnamed

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRepositoryTest {
    @Test
    fun preferenceStoreWritesSettingsByColumnName() {
        val database = openAppDatabase()
        // The store is built from a repository and an id, and every write below goes through the
        // store by key rather than through a settings object.
        val store = SettingsStore(SettingsRepositoryImpl(database), 1L)
        val changed = ArrayList<String>()
        store.listeners.add(SettingsListener { changed.add(it) })

        store.putString("screen_orientation", "landscape")
        store.putBoolean("rc_enabled", false)
        store.putString("rc_password", "secret")
        store.putString("controls_display_timeout", "3000")

        // The values are read through a new repository over the same database, so the assertions
        // do not depend on the store under test.
        val reread = SettingsRepositoryImpl(database).settings
        assertEquals("landscape", reread.screenOrientation)
        assertFalse(reread.remoteControl.isEnabled)
        assertEquals("secret", reread.remoteControl.password)
        // The timeout is written as the text "3000" and comes back as the number 3000, so the
        // store converts text for numeric fields.
        assertEquals(3000, reread.controlsDisplayTimeout)
        assertEquals(listOf("screen_orientation", "rc_enabled", "rc_password", "controls_display_timeout"), changed)
        assertFalse(store.getBoolean("rc_enabled", true))
        // A key the store does not know reads back as an empty string, not as the null default
        // passed in.
        assertEquals("", store.getString("no_such_setting", null))
    }

    @Test
    fun preferenceStoreWritesTheProfileOfItsId() {
        val database = openAppDatabase()
        val profiles = ProfileRepositoryImpl(database)
        val profile = profiles.all[0]
        val store = SettingsStore(profiles, profile.id)

        store.putString("portal_url", "http://portal.test/c/")
        store.putBoolean("fix_ajax", true)

        val reread = profiles.findById(profile.id)
        assertEquals("http://portal.test/c/", reread.portalUrl)
        assertTrue(reread.isFixAjax)
        // The uuid is not among the written keys, so it has to come through the profile update
        // unchanged.
        assertEquals(profile.uuid, reread.uuid)
        assertTrue(store.getBoolean("fix_ajax", false))
    }
}

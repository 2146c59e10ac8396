/*
 * Checks that the settings accessor built by SettingsInitializer stores portal values per profile
 * in the database, and routes some keys to the profile instead. A second accessor, built from the
 * reloaded profile, reads everything back.
 */
package unnamed

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PortalEnvironmentTest {
    @Test
    fun portalValuesAreStoredPerProfileAndProfileValuesShowThrough() {
        // Takes the first stored profile, so the database must already hold at least one.
        val database = openAppDatabase()
        val profiles = ProfileRepositoryImpl(database)
        val portalData = PortalDataRepositoryImpl(database)
        val profile = profiles.all[0]
        // The accessor later reads graphicres from this value: "1920x1080" gives "1920", the part
        // before the x.
        profile.displayResolution = "1920x1080"
        profiles.save(profile)
        val environment = SettingsInitializer(RuntimeEnvironment.getApplication(), profile, profiles, portalData).configAccessor

        environment.save("40", "volume")
        environment.save(true, "subtitles_on")
        environment.save("1080p-50", "tvsystem")

        // A new accessor reads what was stored, from the database.
        val reread = SettingsInitializer(RuntimeEnvironment.getApplication(), profiles.findById(profile.id), profiles, portalData).configAccessor
        assertEquals("40", reread.getString("volume", ""))
        assertEquals(true, reread.getBoolean("subtitles_on"))
        // A key never saved reads as 0 through getInt but as null through load.
        assertEquals(0, reread.getInt("subtitle_size"))
        assertNull(reread.load("never_saved"))
        assertEquals("1920", reread.load("graphicres"))
        // tvsystem is the profile's video mode, saved to the profile rather than to the portal values.
        assertEquals("1080p-50", profiles.findById(profile.id).videoResolution)
        assertEquals("1080p-50", reread.load("tvsystem"))
        // Only volume and subtitles_on become portal rows, because tvsystem went to the profile.
        // The names are sorted, since the row order is not asserted.
        assertEquals(listOf("subtitles_on", "volume"), portalData.getByProfileId(profile.id).map { it.name }.sorted())
    }
}

/*
 * Looks up the firmware for the default profile's model and firmware version in the device
 * catalog, and checks that the result carries that model and a user agent derived from it.
 */
package unnamed

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceCatalogTest {
    @Test
    fun defaultProfileFindsItsFirmwareWithUserAgents() {
        val profile = ConfigImpl.createDefaultProfile(RuntimeEnvironment.getApplication())

        val firmware = DeviceRepositoryImpl().findFirmware(profile.modelId, profile.firmware).get()

        assertTrue(firmware is Device)
        assertEquals(profile.modelId, (firmware as FirmwareInfo).modelId)
        val userAgent = firmware.userAgents[0].userAgent
        // The user agent must contain the %EMU_DETECTION% token and the model name minus its first
        // three characters; for example, a name ABCD1 would give D1.
        assertTrue(userAgent, userAgent.contains("%EMU_DETECTION%") && userAgent.contains(profile.modelId.name.substring(3)))
    }
}

package unnamed

import android.util.Size
import javax.inject.Provider

/** The emulated box's hardware as the portal sees it. */
interface HardwareConfiguration

/**
 * The hardware of a profile: its screen is the profile's display resolution, which the portal is
 * laid out for and the window is scaled from (DatabaseOrHardwareConfigProvider reads it).
 */
class HardwareConfigurationImpl(private val profile: Profile) : HardwareConfiguration {
    val screenSize: Size
        get() = (DatabaseOrHardwareConfigProvider(null, Provider { profile }, 1).get() as HardwareConfigurationData).size
}

package unnamed

import android.util.Size

/** The emulated box's hardware as the portal sees it. */
interface HardwareConfiguration

/**
 * The hardware of a profile: its screen is the profile's display resolution ("1280x720"), which
 * the portal is laid out for and the window is scaled from.
 */
class HardwareConfigurationImpl(private val profile: Profile) : HardwareConfiguration {
    val screenSize: Size
        get() = parseResolution(profile.displayResolution) ?: DEFAULT_SCREEN_SIZE

    companion object {
        val DEFAULT_SCREEN_SIZE = Size(1280, 720)
        private val RESOLUTION = Regex("""(\d+)\s*[xX]\s*(\d+)""")

        fun parseResolution(value: String?): Size? {
            val match = value?.let { RESOLUTION.find(it) } ?: return null
            val width = match.groupValues[1].toInt()
            val height = match.groupValues[2].toInt()
            return if (width > 0 && height > 0) Size(width, height) else null
        }
    }
}

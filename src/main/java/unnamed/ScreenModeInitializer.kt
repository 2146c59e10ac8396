package unnamed

import android.app.Activity

/**
 * The device's touchscreen mode (Configuration.touchscreen): with 2, a stylus screen, MainActivity
 * treats finger touches as mouse clicks.
 */
class ScreenModeInitializer(private val activity: Activity) : () -> Int {
    override fun invoke(): Int = activity.resources.configuration.touchscreen
}

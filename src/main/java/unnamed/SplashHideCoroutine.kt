/*
 * Waits three seconds, then hides the main activity's splash screen and logs it.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class SplashHideCoroutine(private val activity: MainActivity) {

    suspend fun run() {
        delay(3.seconds)
        activity.splashScreen.hide()
        AppLogger.forest.i("Splash screen was hid")

    }
}

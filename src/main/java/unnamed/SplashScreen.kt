package unnamed

import android.view.View

/** The splash view that covers the main screen while it starts. */
class SplashScreen(private val view: View) {
    fun hide() {
        view.post { view.visibility = View.GONE }
    }
}

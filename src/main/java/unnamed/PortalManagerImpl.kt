package unnamed

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.launch

/**
 * Starts the portal load of the main screen (MainActivity.loadPortal through
 * checkActivityServer) in the activity's lifecycle scope.
 */
class PortalManagerImpl : PortalManager {
    /** The main screen; set by MainActivity.onCreate. */
    var activity: Activity? = null

    fun loadPortal() {
        load(true)
    }

    /** Loads the portal again, e.g. after a profile switch or a granted permission. */
    fun reload() {
        load(false)
    }

    private fun load(checkServer: Boolean) {
        val mainActivity = activity as MainActivity? ?: run {
            AppLogger.forest.w("No activity to load the portal in")
            return
        }
        AppLogger.forest.d("loadPortal(checkServer = %s)", checkServer)
        mainActivity.lifecycleScope.launch { checkActivityServer(checkServer) }
    }
}

/*
 * Casts the portal manager's activity to MainActivity and runs its loadPortal with checkServer on
 * the IO dispatcher.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PortalManagerImpl.checkActivityServer(
    checkServer: Boolean,
) {
    val mainActivity = activity as MainActivity
    withContext(Dispatchers.IO) {
        mainActivity.loadPortal(checkServer)
    }
}

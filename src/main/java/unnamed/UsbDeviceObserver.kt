package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Follows the USB manager's events: asks for permission to use attached devices, rebuilds the
 * storage mounts when media comes or goes (where a [storage] is given), and tells the portal
 * through [onKey].
 */
class UsbDeviceObserver(
    @JvmField val context: Context,
    @JvmField val usbDeviceManager: UsbDeviceManagerImpl,
    @JvmField val storage: StorageUpdatable?,
    @JvmField val onKey: (RemoteCode) -> Unit,
) {
    fun start(scope: CoroutineScope): Job = scope.launch { UsbPermissionRequester(this@UsbDeviceObserver)() }
}

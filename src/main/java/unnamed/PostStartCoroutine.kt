package unnamed

import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after MainActivity's first start: registers the USB device receiver (onDestroy unregisters
 * it) and binds the UPnP service when UPnP is enabled.
 */
class PostStartCoroutine(private val activity: MainActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.usbDeviceManagerLazy.get() as UsbDeviceManagerImpl).register(activity)
        val settings = (activity.settingsRepository as SettingsRepositoryImpl).settings
        AppLogger.forest.d("post start, UPnP enabled: %s", settings.isUpnpEnabled)
        if (settings.isUpnpEnabled) {
            activity.bindUpnpServiceCoroutine()
        }
    }
}

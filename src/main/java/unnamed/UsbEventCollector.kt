/*
 * Passes each USB and media event that the observer's flow emits to the owner as a remote key, and
 * logs every event first. When a device is attached that the app cannot yet use, it asks for
 * access before reporting the attach. Mount and unmount refresh the owner's storage before they
 * are reported, and any other action is only logged.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbManager
import kotlinx.coroutines.flow.FlowCollector

/** Handles one USB event of the observer (kind 2: the permission requester's collector). */
class UsbEventCollector(private val owner: UsbDeviceObserver, private val kind: Int) : FlowCollector<UsbEvent> {
    override suspend fun emit(value: UsbEvent) {
        AppLogger.forest.d("USB event (%d): %s", kind, value.action)
        when (value.action) {
            UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                val device = value.device
                val usbManager = owner.context.getSystemService(Context.USB_SERVICE) as UsbManager?
                if (device != null && usbManager != null && !usbManager.hasPermission(device)) {
                    val intent = Intent(UsbDeviceManagerImpl.ACTION_USB_PERMISSION).setPackage(owner.context.packageName)
                    // Because of setPackage, the broadcast goes only to this app. FLAG_MUTABLE
                    // lets the system add the device and the user's grant result to the intent it
                    // delivers.
                    usbManager.requestPermission(device, PendingIntent.getBroadcast(owner.context, 0, intent, PendingIntent.FLAG_MUTABLE))
                }
                owner.onKey(RemoteKey.USB_DEVICE_CONNECTED)
            }
            UsbManager.ACTION_USB_DEVICE_DETACHED -> owner.onKey(RemoteKey.USB_DEVICE_DISCONNECTED)
            Intent.ACTION_MEDIA_MOUNTED -> {
                owner.storage?.update()
                owner.onKey(RemoteKey.USB_MOUNTED)
            }
            Intent.ACTION_MEDIA_UNMOUNTED -> {
                owner.storage?.update()
                owner.onKey(RemoteKey.USB_UNMOUNTED)
            }
        }
    }
}

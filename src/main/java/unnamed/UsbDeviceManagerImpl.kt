package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow

/** A USB or storage broadcast: the action and, for USB, the device. */
class UsbEvent(@JvmField val action: String, @JvmField val device: UsbDevice?)

/** The events the manager has received, for its observers. */
class UsbEventSource {
    @JvmField
    val events = MutableSharedFlow<UsbEvent>(extraBufferCapacity = 32)
}

/**
 * Receiver of USB attach/detach and storage mount broadcasts (MainActivity registers it with
 * [register], which also builds the storage mounts, and unregisters it when it is destroyed); every
 * broadcast becomes a [UsbEvent], which a [UsbDeviceObserver] turns into permission requests,
 * rebuilt mounts and USB keys for the top portal web view.
 */
class UsbDeviceManagerImpl(private val webViewManager: WebViewManager, private val storage: StorageUpdatable) : BroadcastReceiver() {
    @JvmField
    val eventSource = UsbEventSource()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: Job? = null

    fun register(context: Context) {
        if (observer?.isActive != true) {
            storage.update()
            observer = UsbDeviceObserver(context.applicationContext, this, storage) { code ->
                (webViewManager.getTopWebView() as PortalWebView?)?.sendKey(code)
            }.start(scope)
        }
        val usb = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
            addAction(ACTION_USB_PERMISSION)
        }
        val media = IntentFilter().apply {
            addAction(Intent.ACTION_MEDIA_MOUNTED)
            addAction(Intent.ACTION_MEDIA_UNMOUNTED)
            addDataScheme("file")
        }
        ContextCompat.registerReceiver(context, this, usb, ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(context, this, media, ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        @Suppress("DEPRECATION")
        val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
        AppLogger.forest.d("USB event %s: %s", action, device)
        eventSource.events.tryEmit(UsbEvent(action, device))
    }

    companion object {
        const val ACTION_USB_PERMISSION = "com.telvovia.stb.emu.pro.USB_PERMISSION"
    }
}

/*
 * Feeds every event from the USB device manager's event source into a UsbEventCollector built with
 * the owner and 2, suspending indefinitely since invoke returns Nothing.
 */
package unnamed

internal class UsbPermissionRequester(private val owner: UsbDeviceObserver) {

    suspend operator fun invoke(): Nothing {
        val usbDeviceManagerField = owner.usbDeviceManager
        val usbDevice = usbDeviceManagerField as UsbDeviceManagerImpl
        val eventCollector = UsbEventCollector(owner, 2)
        val eventFlow = usbDevice.eventSource.events
        // Collecting never completes normally
        eventFlow.collect(eventCollector)
    }
}

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Broadcasts the device info on the multicast group 224.0.0.255:6000 through the server's channel
 * every DEVICE_INFO_PERIOD_MS until cancelled.
 */
class UnitContinuationInput(
    private val deviceInfo: DeviceInfo,
    private val controller: RemoteControlServer,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val group = MulticastInterfaceFinder.MULTICAST_ADDRESS
        while (scope.isActive) {
            sendDeviceInfo(deviceInfo.toJson(), group.address, group.port, controller.channel.socket)
            delay(DEVICE_INFO_PERIOD_MS)
        }
    }

    companion object {
        const val DEVICE_INFO_PERIOD_MS = 3000L
    }
}

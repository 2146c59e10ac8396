package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The virtual remote control service (settings rc_enabled, rc_device_name, rc_password). While it
 * runs it broadcasts the device info on the multicast group and listens for key datagrams on port
 * 9999 of the same interface; keys go to the top portal web view through WebEventForwarder.
 * MainActivity stops it on pause and starts it again on resume; the settings screen restarts it.
 */
class RemoteControlManager(
    private val context: Context,
    val webViewManager: WebViewManager,
    private val settingsRepository: SettingsRepositoryImpl,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var job: Job? = null

    @Synchronized
    fun start(context: Context) {
        val settings = settingsRepository.settings.remoteControl
        if (settings == null || !settings.isEnabled) {
            AppLogger.forest.d("remote control is disabled")
            return
        }
        if (job?.isActive == true) return
        val onKeyDown = WebEventForwarder(this)
        // A stopped service closes its sockets as it ends: the new one binds them after that.
        val stopped = job
        job = scope.launch {
            stopped?.join()
            val channel = MulticastInterfaceFinder.findMulticastSockets()
            if (channel == null) {
                AppLogger.forest.w("No network interface for the remote control")
                return@launch
            }
            coroutineContext[Job]?.invokeOnCompletion { channel.socket.close() }
            val server = RemoteControlServer(channel, settings.deviceName, settings.password)
            LaunchDeviceListenersCoroutine(server, server.deviceInfo(), server, context, { onKeyDown.invoke(it) }, this)
        }
    }

    @Synchronized
    fun stop() {
        AppLogger.forest.d("remote control stopped")
        job?.cancel()
    }

    fun resume() = start(context)

    fun pause() = stop()
}

package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import org.jupnp.UpnpServiceConfiguration
import org.jupnp.protocol.ProtocolFactory
import org.jupnp.transport.RouterException
import org.jupnp.transport.RouterImpl

/**
 * Router that restarts its transports when the device's connectivity changes. The receiver stays
 * registered until the service unregisters it on destroy.
 */
class AndroidRouter(configuration: UpnpServiceConfiguration, protocolFactory: ProtocolFactory, @JvmField val context: Context) :
    RouterImpl(configuration, protocolFactory) {

    @JvmField
    var networkReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The sticky broadcast that registering delivers at once is the state the router started in.
            if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION || isInitialStickyBroadcast) return
            AppLogger.forest.i("upnp: connectivity changed, restarting the router")
            try {
                disable()
                enable()
            } catch (e: RouterException) {
                AppLogger.forest.w(e, "upnp: cannot restart the router")
            }
        }
    }

    init {
        @Suppress("DEPRECATION")
        context.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}

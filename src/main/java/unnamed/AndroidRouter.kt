package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.jupnp.UpnpServiceConfiguration
import org.jupnp.protocol.ProtocolFactory
import org.jupnp.transport.RouterException
import org.jupnp.transport.RouterImpl

/**
 * Router that restarts its transports when the device's connectivity changes (NetworkChangeCoroutine).
 * The receiver stays registered until the service unregisters it on destroy.
 */
class AndroidRouter(configuration: UpnpServiceConfiguration, protocolFactory: ProtocolFactory, @JvmField val context: Context) :
    RouterImpl(configuration, protocolFactory) {

    /** The network the router last started on; null before the first change. */
    @JvmField
    var currentNetwork: NetworkInfo? = null

    @JvmField
    var networkReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The sticky broadcast that registering delivers at once is the state the router started in.
            if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION || isInitialStickyBroadcast) return
            AppLogger.forest.i("upnp: connectivity changed, restarting the router")
            try {
                @Suppress("DEPRECATION")
                NetworkChangeCoroutine((context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo, currentNetwork)
            } catch (e: RouterException) {
                AppLogger.forest.w(e, "upnp: cannot restart the router")
            }
        }
    }

    fun isRunning(): Boolean = isEnabled

    /** Starts the transports on the current network, stopping them first where they run; true when they run. */
    fun start(): Boolean {
        disable()
        return enable()
    }

    init {
        @Suppress("DEPRECATION")
        context.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}

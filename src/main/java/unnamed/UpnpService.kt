package unnamed

import android.content.Context
import org.jupnp.UpnpServiceImpl
import org.jupnp.protocol.ProtocolFactory
import org.jupnp.registry.Registry
import org.jupnp.transport.Router

/** The UPnP stack of AndroidUpnpServiceImpl; its router follows the device's network changes. */
class UpnpService(private val context: Context, configuration: AndroidUpnpServiceConfiguration) : UpnpServiceImpl(configuration) {
    override fun createRouter(protocolFactory: ProtocolFactory, registry: Registry): Router =
        AndroidRouter(getConfiguration(), protocolFactory, context)

    /** Stops registry, router and configuration; blocking, so run it off the main thread. */
    fun shutdownServices() = shutdown()
}

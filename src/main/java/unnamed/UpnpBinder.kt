package unnamed

import android.os.Binder
import com.telvovia.stbemu.features.network.upnp.impl.android.AndroidUpnpServiceImpl

/** Binder of AndroidUpnpServiceImpl: hands the bound client the service's UPnP stack. */
class UpnpBinder(@JvmField val service: AndroidUpnpServiceImpl) : Binder() {
    fun upnpService(): UpnpService = service.upnpService
}

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.coroutineScope
import org.jupnp.UpnpService as UpnpServiceWrapper
import org.jupnp.model.meta.RemoteDevice
import org.jupnp.model.meta.Service
import org.jupnp.support.model.container.Container

class UpnpContentBrowser(upnpService: UpnpServiceProviderImpl) {
    private val upnpService: UpnpServiceWrapper // Wrapper para acessar o serviço UPnP
    var selectedDevice: RemoteDevice? = null
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

     init {
         // The cast throws while the provider holds no UPnP service.
         this.upnpService = upnpService.upnpService as UpnpServiceWrapper
     }

    /**
     * Navega em um serviço de diretório de conteúdo UPnP dado um ID de diretório.
     */
    suspend fun browseService(sn: Service<*, *>, s: String?): List<Container?> {
        val channel = Channel<Container?>()
        coroutineScope {
            BrowseServiceBlock(sn, s, channel)
        }
        // Coleta tudo o que foi enviado até o canal ser fechado
        return channel.toList()
    }

    /**
     * Navega por todos os serviços de diretório de conteúdo de um dispositivo UPnP.
     */
    suspend fun browseDevice(on: RemoteDevice, s: String?): List<Container?> {
        val colList = ArrayList<Container?>()
        // Only services whose id is exactly "ContentDirectory" are browsed; a device with none
        // yields an empty list.
        val services = on.findServices().filter { it.serviceId.id == "ContentDirectory" }
        for (sn in services) {
            colList.addAll(browseService(sn, s))
        }
        return colList
    }

    /**
     * Navega pelos dispositivos UPnP cujo UDN corresponde ao informado, em busca de todo o conteúdo.
     * Sem dispositivo, [s] é o UDN procurado e a navegação começa pela raiz ("0").
     */
    suspend fun browseMatchingDevices(device: RemoteDevice?, s: String?): List<Container?> {
        val colList = ArrayList<Container?>()
        // A null device collection is treated as empty, so the result is an empty list.
        val t: Collection<RemoteDevice> = this.upnpService.registry.remoteDevices ?: emptyList()
        val colList2 = ArrayList<RemoteDevice>()
        for (on2 in t) {
            if (device == null) {
                if (on2.identity.udn.identifierString == s) {
                    colList2.add(on2)
                }
            } else if (on2.identity.udn.identifierString == device.identity.udn.identifierString) {
                colList2.add(on2)
            }
        }
        // Only a lookup by UDN updates selectedDevice, and it keeps the last match; with no match
        // it stays unchanged.
        for (on2 in colList2) {
            if (device == null) {
                this.selectedDevice = on2
            }
        }
        for (on2 in colList2) {
            // With a given device, s is the directory ID to browse, not a UDN.
            colList.addAll(browseDevice(on2, if (device == null) "0" else s))
        }
        return colList
    }
}

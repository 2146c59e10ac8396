/*
 * Lists UPnP content for a path whose first element names a device. It queries each
 * ContentDirectory service of every remote device with that friendly name and merges all results
 * into one flat list.
 */
package unnamed

import android.text.TextUtils
import org.jupnp.model.meta.RemoteDevice
import org.jupnp.model.meta.RemoteService

suspend fun UpnpServiceProviderImpl.listDirectories(path: Array<String>, flags: Int): List<Any?> {
    AppLogger.forest.i("Reading files in %s", TextUtils.join("/", path))

    // The path must have at least one element, or this indexing throws.
    val deviceName = path[0]

    val allDevices: Iterable<RemoteDevice> = upnpRegistry()?.remoteDevices ?: emptyList<RemoteDevice>()

    allDevices.forEach { item: RemoteDevice ->
        AppLogger.forest.i("devices: $item")
    }

    val upnpDevices: List<RemoteDevice> = allDevices.filter { item: RemoteDevice ->
        deviceName == item.details.friendlyName
    }


    upnpDevices.forEach { upnpDevice: RemoteDevice ->
        AppLogger.forest.i("loading data for device " + upnpDevice.details.friendlyName)
    }

    val services = upnpDevices.flatMap { upnpDevice: RemoteDevice ->
        upnpDevice.services.asList()
    }


    services.forEach { service: RemoteService ->
        AppLogger.forest.i("services: $service")
    }

    val filter2 = services.filter { service: RemoteService ->
        service.serviceType.type == "ContentDirectory"
    }.toList()


    val directories = filter2.map { service ->
        val _path2 = TextUtils.join("/", path)
        // The cache is keyed by the slash-joined path; for example, ["Server","Music"] gives
        // "Server/Music".
        val containerId = directoryCache.cache.get(_path2)
        when (containerId) {
            // On a miss, listing starts from the root container "0" at depth 0, so the whole path
            // is walked.
            null -> {
                listDirectory(service, "0", path, 0, flags)
            }
            else -> {
                AppLogger.forest.i("Using cached dir info %s for path %s", containerId.toString(), _path2)

                // On a hit, listing starts at the cached container at the last depth, which is
                // depth 1 for a two-element path.
                listDirectory(service, containerId.containerId, path, path.size - 1, flags)
            }
        }
    }.flatMap { devices ->
        devices.asIterable()
    }
    return directories
}

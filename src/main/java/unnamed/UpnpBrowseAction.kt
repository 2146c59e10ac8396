package unnamed

import org.jupnp.model.meta.RemoteService as UpnpService2
import org.jupnp.support.model.BrowseFlag as BrowseMode
import unnamed.UpnpServiceProviderImpl as UpnpBrowser

internal suspend fun UpnpBrowser.callUpnpBrowseTask2(
    service: UpnpService2,
    containerId: String,
    channel: ResultChannel,
    pathIndex: Int,
    path: Array<String>,
    flags: Int
): Any {
    val network = upnpService()
    val r = network?.controlPoint

    // With no registry available, the channel is closed with an error result instead of browsing,
    // and that result is returned.
    return r?.let {
        r.execute(
            UpnpBrowseTask(
                service,
                containerId,
                channel,
                this,
                pathIndex,
                path,
                flags,
                BrowseMode.DIRECT_CHILDREN
            )
        )
    } ?: channel.close(
        ErrorResult("UPNP service not running")
    )
}

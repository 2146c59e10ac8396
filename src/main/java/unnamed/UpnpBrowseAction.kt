/*
 * Starts a browse of a container's direct children on a remote UPnP service. The path, index and
 * flags go to the task, which reports into the channel.
 */
package unnamed

import org.jupnp.model.meta.RemoteService
import org.jupnp.support.model.BrowseFlag

internal suspend fun UpnpServiceProviderImpl.callUpnpBrowseTask(
    service: RemoteService,
    containerId: String,
    channel: ResultChannel,
    pathIndex: Int,
    path: Array<String>,
    flags: Int
): Any {
    val network = upnpService()
    val r = network?.controlPoint

    // With no service or control point, the channel is closed with an ErrorResult instead, and
    // that result is returned.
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
                BrowseFlag.DIRECT_CHILDREN
            )
        )
    } ?: channel.close(
        ErrorResult("UPNP service not running")
    )
}

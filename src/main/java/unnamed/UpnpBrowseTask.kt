/*
 * Walks a UPnP ContentDirectory one path part per Browse action and sends the last level's listing
 * to a ResultChannel. Each result caches its child container ids under their joined path, then
 * either starts the next Browse on the provider's scope or filters the last level by flags and
 * passes it to DidlSendCoroutine. A missing part or a failed action closes the channel with an
 * ErrorResult.
 */
package unnamed

import android.text.TextUtils
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import org.jupnp.model.action.ActionInvocation
import org.jupnp.model.message.UpnpResponse
import org.jupnp.model.meta.RemoteService
import org.jupnp.support.contentdirectory.callback.Browse
import org.jupnp.support.model.BrowseFlag
import org.jupnp.support.model.DIDLContent

/**
 * One Browse action of a path walk: path[pathIndex] is the part that containerId stands for. Below
 * the last part, the container named path[pathIndex + 1] is browsed next; at the last part the
 * folders and files are sent to the channel, which is then closed.
 */
class UpnpBrowseTask(
    private val service: RemoteService,
    containerId: String,
    private val channel: ResultChannel,
    private val provider: UpnpServiceProviderImpl,
    private val pathIndex: Int,
    private val path: Array<String>,
    private val flags: Int,
    mode: BrowseFlag,
) : Browse(service, containerId, mode) {

    override fun received(actionInvocation: ActionInvocation<*>?, didl: DIDLContent) {
        for (container in didl.containers) {
            // Example: path [dev, films] at pathIndex 0 with a child titled docs gives the key
            // "dev/docs", which later listings can look up.
            val key = TextUtils.join("/", path.copyOfRange(0, pathIndex + 1)) + "/" + container.title
            provider.directoryCache.cache.put(key, CachedContainer(container.id))
        }
        if (pathIndex < path.size - 1) {
            // Titles must match exactly; if several containers share the title, the first is used.
            val next = didl.containers.firstOrNull { it.title == path[pathIndex + 1] }
            if (next == null) {
                channel.close(ErrorResult("Path not found: " + TextUtils.join("/", path)))
                return
            }
            provider.scope.launch { provider.callUpnpBrowseTask(service, next.id, channel, pathIndex + 1, path, flags) }
            return
        }
        val selected = DIDLContent()
        // Flags 1 keep containers, 2 keep items, 3 keep both; 0 sends an empty listing.
        if ((flags and 1) == 1) didl.containers.forEach { selected.addContainer(it) }
        if ((flags and 2) == 2) didl.items.forEach { selected.addItem(it) }
        // received is not a suspend function, so the send runs as a coroutine on the provider's
        // scope.
        provider.scope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { DidlSendCoroutine(selected, channel, it).invokeSuspend(Unit) }
        }
    }

    override fun updateStatus(status: Status) {
        AppLogger.forest.d("UPnP browse: %s", status)
    }

    override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String?) {
        channel.close(ErrorResult(defaultMsg ?: "UPnP browse failed"))
    }
}

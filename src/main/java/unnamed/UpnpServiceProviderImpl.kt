package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.LruCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.jupnp.model.meta.RemoteService
import org.jupnp.registry.Registry

/**
 * Client side of AndroidUpnpServiceImpl: MainActivity binds the service with [serviceConnection];
 * once bound, the UPnP stack is here, the registry listener is registered, and the portal's media
 * browser lists directories of the network's ContentDirectory services.
 */
class UpnpServiceProviderImpl {
    @Volatile
    var upnpService: UpnpService? = null

    @JvmField
    val directoryCache = DirectoryCache()

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var waitJob: Job? = null

    @JvmField
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            AppLogger.forest.i("UPnP service connected")
            upnpService = (binder as UpnpBinder).upnpService()
            waitJob = scope.launch { WaitForUpnpCoroutine(this@UpnpServiceProviderImpl) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            AppLogger.forest.i("UPnP service disconnected")
            waitJob?.cancel()
            upnpService = null
        }
    }

    fun upnpService(): UpnpService? = upnpService

    fun upnpRegistry(): Registry? = upnpService?.registry

    /**
     * Browses [containerId] of the service; path and pathIndex say which part of the path the
     * container stands for. Flags: 1 directories, 2 files.
     */
    suspend fun listDirectory(service: RemoteService, containerId: String, path: Array<String>, pathIndex: Int, flags: Int): List<Any?> {
        val channel = ResultChannel()
        callUpnpBrowseTask(service, containerId, channel, pathIndex, path, flags)
        return channel.toList()
    }
}

/** Container ids of already browsed paths ("device/dir/sub"), so a deeper listing starts there. */
class DirectoryCache {
    @JvmField
    val cache = LruCache<String, CachedContainer>(256)
}

/** The container id that a path was found at. */
class CachedContainer(@JvmField val containerId: String) {
    override fun toString() = containerId
}

package unnamed

internal suspend fun UpnpBrowser.callUpnpBrowseTask2(
    service: UpnpService2,
    containerId: String,
    channel: ResultChannel,
    pathIndex: Int,
    path: Array<String>,
    flags: Int
): Any {
    val network = upnpService()
    val r = (network as UpnpServiceHandle?)?.registry()

    // With no registry available, the channel is closed with an error result instead of browsing,
    // and that result is returned.
    return r?.let {
        r.browse(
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

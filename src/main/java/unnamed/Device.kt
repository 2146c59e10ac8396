package unnamed

/**
 * A firmware the portal runs on (a FirmwareInfo of the catalog, so a profile's web view can hold
 * it): its model and build settings, the API version, the modules, and the JavaScript interfaces
 * that JsInterfaceInjector adds to the portal's web view.
 */
class Device @JvmOverloads constructor(
    val id: String,
    val name: String,
    val model: DeviceModel,
    val settings: DeviceSettings,
    val apiVersion: ApiVersion,
    val source: DeviceSource?,
    val modules: List<*>,
    val globalConfig: List<JsInterfaceInjection> = DEFAULT_INTERFACES,
    userAgents: List<UserAgentInfo> = emptyList(),
) : FirmwareInfo(FirmwareId(id), name, model.modelId, userAgents) {

    /** Java form with a defaults mask: bit 128 takes the default interface list. */
    constructor(
        id: String,
        name: String,
        model: DeviceModel,
        settings: DeviceSettings,
        apiVersion: ApiVersion,
        source: DeviceSource?,
        modules: List<*>,
        globalConfig: List<JsInterfaceInjection>?,
        mask: Int,
    ) : this(id, name, model, settings, apiVersion, source, modules,
        if (mask and 128 != 0 || globalConfig == null) DEFAULT_INTERFACES else globalConfig)

    /** The device of a catalog firmware: its id, title and user agents, the base API and the default module. */
    constructor(firmware: FirmwareInfo, model: DeviceModel, settings: DeviceSettings) : this(
        firmware.firmwareId.name(), firmware.title, model, settings, ApiVersion.BASE, null, listOf(DefaultModule()),
        DEFAULT_INTERFACES, firmware.userAgents,
    )

    override fun toString() = "Device(id=$id, name=$name, apiVersion=$apiVersion)"

    companion object {
        /** The STB API objects a portal page finds under these names. */
        @JvmField
        val DEFAULT_INTERFACES: List<JsInterfaceInjection> = listOf(
            JsInterfaceEntry("gSTB", StbBridge::class.java),
            JsInterfaceEntry("stbWindowMgr", BrowserBridge::class.java),
            JsInterfaceEntry("stbDownloadManager", DownloadBridge::class.java),
            JsInterfaceEntry("stbPlayer", WebPlayerBridge::class.java),
            JsInterfaceEntry("stbLayer", LayerJsBridge::class.java),
        )
    }
}

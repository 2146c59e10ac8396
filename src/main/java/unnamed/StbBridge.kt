package unnamed

import android.webkit.JavascriptInterface
import java.io.File
import java.util.LinkedHashMap
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The portal's main STB object (gSTB): video and graphics window modes, alpha and position, the
 * viewport, playback of a media file, the STB environment and the display's HDMI events.
 */
class StbBridge(webView: ChromaKeyPlayerHolder) : WebBridgeBase(webView) {
    /** Chroma key on the graphics window (SetWinMode 0). */
    var pendingStart = false

    /** Chroma key on the video window (SetWinMode 1). */
    var initialized = false

    /** The last SetPIG state: 1 full screen, else picture in graphics. */
    var currentState = 1

    /** The last viewport the page set. */
    var viewport: ViewportRect? = null

    val scope: CoroutineScope
        get() = coroutineScope

    lateinit var hdmiController: HdmiController

    private var hdmiJob: Job? = null

    /** The SMB network browser of this page. */
    private val smbClient: SmbChildLoader by lazy { SmbChildLoader() }

    init {
        hdmiController = ComponentHolder.component.hdmiControllerProvider.get() as HdmiController
    }

    override fun onStart() {
        super.onStart()
        hdmiJob = coroutineScope.launch { callHdmiConnect() }
    }

    override fun onDestroy() {
        hdmiJob?.cancel()
        super.onDestroy()
    }

    /** Runs script in the page, on the main thread; dropped when the web view is gone. */
    fun dispatchScript(script: String) {
        (webView as PortalWebView?)?.let(EvaluateScriptAction(this, script))
    }

    /** Shows message briefly on screen. */
    fun showShortMsg(message: String) {
        UiUtils.showToast(context, message)
    }

    /** What the bridge may hold: the current player. */
    fun optionalSource(): Any? = object : OptionalSource {
        override fun value(): Optional<*> = getPlayerOptional()
    }

    fun viewportRect(x: Int, y: Int, width: Int, height: Int) = ViewportRect(x, y, width, height)

    /** Moves the current player's video into rect. */
    suspend fun viewportCallback(rect: ViewportRect) {
        PlayerViewportUpdate(this, rect.width, rect.height, rect.x, rect.y)()
    }

    /** Sizes the portal's web view; see resizeWindow. */
    fun applyWindowSize(width: Int, height: Int) {
        (webView as PortalWebView?)?.resizeWebView(width, height)
    }

    /** The page's window.resizeTo. */
    @JavascriptInterface
    fun resizeTo(width: Int, height: Int) {
        runBlocking { resizeWindow(width, height) }
    }

    @JavascriptInterface
    fun SetWinMode(winNum: Int, mode: Int) {
        launchTask { ChromaKeyWindowCoroutine(winNum, mode) }
    }

    @JavascriptInterface
    fun SetWinAlphaLevel(winNum: Int, alpha: Int) {
        launchTask { SurfaceAlphaUpdater(this@StbBridge, winNum, alpha).update() }
    }

    @JavascriptInterface
    fun SetPIG(state: Int, scale: Int, x: Int, y: Int) {
        runBlocking { StateScaleCoroutine(this@StbBridge, state, scale, x, y) }
    }

    @JavascriptInterface
    fun SetViewport(xsize: Int, ysize: Int, x: Int, y: Int): Int = ViewportUpdateCoroutine(xsize, ysize, x, y)

    @JavascriptInterface
    fun SetTopWin(winNum: Int): Int = runBlocking { windowFront(winNum, this@StbBridge) }

    /**
     * Plays playStr: "solution url [param:value ...]" or a bare url; spaces inside the url come
     * encoded as three U+2063 characters.
     */
    @JavascriptInterface
    fun Play(playStr: String) {
        val parts = playStr.trim().split(WHITESPACE)
        val hasSolution = parts.size > 1
        val metadata = FileMetadata()
        metadata.url = if (hasSolution) parts[1] else parts[0]
        val solution = if (hasSolution) parts[0] else "auto"
        val params = parts.drop(2).toTypedArray()
        TaskRunnable(this, metadata, solution, params, 2).run()
    }

    /** The values of the STB environment variables that argsJson's varList names. */
    @JavascriptInterface
    fun GetEnv(argsJson: String): String {
        val args = BridgeJson.parseJson(this, argsJson, GetEnvArg::class.java)
            ?: return BridgeJson.toJson(GetEnvResult(LinkedHashMap(), "Invalid arguments", 1))
        val values = LinkedHashMap<String, Any>()
        val accessor = getConfigAccessor()
        for (name in args.varList) {
            values[name] = accessor.load(name) ?: ""
        }
        return BridgeJson.toJson(GetEnvResult(values, "", 0))
    }

    /** The shares of the SMB server that argsJson's path names, as ListingResult JSON. */
    @JavascriptInterface
    fun GetSmbShares(argsJson: String): String {
        val args = BridgeJson.parseJson(this, argsJson, ListingArguments::class.java)
            ?: return BridgeJson.toJson(ListingResult(-1, 1, "Invalid arguments", null))
        return BridgeJson.toJson(runBlocking { CifsDirectoryListingCoroutine(smbClient, args, this@StbBridge)() })
    }

    /** The SMB server that argsJson's host names: its address and shares, as ConnectResult JSON. */
    @JavascriptInterface
    fun GetSmbServer(argsJson: String): String {
        val args = BridgeJson.parseJson(this, argsJson, ShareArguments::class.java)
            ?: return BridgeJson.toJson(ConnectResult(errorMessage = "Invalid arguments", errorCode = -1))
        return BridgeJson.toJson(runBlocking { NetworkInfoLoader(smbClient, args, this@StbBridge).load() })
    }

    /**
     * The folders and files of a UPnP media server's folder (argsJson's path: the server's name,
     * then folder titles), as BridgeResult JSON.
     */
    @JavascriptInterface
    fun ListUpnpDirectories(argsJson: String): String {
        val args = BridgeJson.parseJson(this, argsJson, PathListingArguments::class.java)?.takeIf { it.path.isNotEmpty() }
            ?: return BridgeJson.toJson(BridgeResult(-1, "Invalid arguments", null))
        val upnp = ComponentHolder.component.upnpServiceProviderProvider.get() as UpnpServiceProviderImpl
        return BridgeJson.toJson(
            try {
                BridgeResult(0, null, runBlocking { upnp.listDirectories(args.path, args.flags) })
            } catch (e: ErrorResult) {
                BridgeResult(-1, e.message, null)
            }
        )
    }

    /** The workgroups of the SMB network, as BridgeResult JSON with a WorkgroupList. */
    @JavascriptInterface
    fun GetSmbWorkgroups(): String = smbResult { smbClient.listWorkgroups(SmbFileResolver(smbClient, "smb://")()) }

    /** The servers of the workgroup that argsJson names, as BridgeResult JSON with a HostNameList. */
    @JavascriptInterface
    fun GetSmbServers(argsJson: String): String {
        val args = BridgeJson.parseJson(this, argsJson, WorkgroupArguments::class.java)
            ?: return BridgeJson.toJson(BridgeResult(-1, "Invalid arguments", null))
        return smbResult { SmbWorkgroupLister(smbClient, args.workgroup)() }
    }

    /** The files and folders of the SMB folder that argsJson's path names, as BridgeResult JSON. */
    @JavascriptInterface
    fun ListSmbFiles(argsJson: String): String {
        val args = BridgeJson.parseJson(this, argsJson, PathListingArguments::class.java)?.takeIf { it.path.isNotEmpty() }
            ?: return BridgeJson.toJson(BridgeResult(-1, "Invalid arguments", null))
        return smbResult { smbClient.listFiles(args.path, args.flags) }
    }

    /** An SMB call's SuccessResult or SmbFailure as BridgeResult JSON; a failure is also shown. */
    private fun smbResult(call: suspend () -> Any): String {
        val result = runBlocking { call() }
        if (result is SuccessResult) {
            return BridgeJson.toJson(BridgeResult(0, null, result.data))
        }
        val message = smbClient.toErrorMessage((result as SmbFailure).error)
        showShortMsg(message)
        return BridgeJson.toJson(BridgeResult(-1, message, null))
    }

    /** The mounted storages (internal, USB, SD card) as BridgeResult JSON with a DiskInfo each. */
    @JavascriptInterface
    fun GetStorageInfo(): String {
        val storage = ComponentHolder.component.storageMountManagerProvider.get() as StorageMountManager
        val disks = storage.mountPoints.map {
            val root = File(it.realPath ?: "")
            // DiskInfo's defaults: the serial number is left empty, and so is what the storage lacks.
            val defaults = 0x200 or (if (it.label == null) 8 else 0) or (if (it.model == null) 0x20 else 0) or
                (if (it.mountPath == null) 0x40 else 0) or (if (it.vendor == null) 0x400 else 0)
            DiskInfo(root.freeSpace.toString(), it.filesystem?.ordinal ?: 0, it.label, it.mediaType, it.model,
                it.mountPath, it.partitionNum, root.totalSpace.toString(), it.vendor, defaults)
        }
        return BridgeJson.toJson(BridgeResult(0, "", disks))
    }

    /**
     * The files and folders of the storage folder that argsJson's path names (a mount path such as
     * /media/USB-1, or below it), as BridgeResult JSON.
     */
    @JavascriptInterface
    fun ListStorageFiles(argsJson: String): String {
        val args = BridgeJson.parseJson(this, argsJson, ListingArguments::class.java)
            ?: return BridgeJson.toJson(BridgeResult(-1, "Invalid arguments", null))
        val storage = ComponentHolder.component.storageMountManagerProvider.get() as StorageMountManager
        val files = File(storage.resolveHostPath(args.path)).listFiles()
            ?: return BridgeJson.toJson(BridgeResult(-1, "Cannot list " + args.path, null))
        val base = args.path.trimEnd('/')
        return BridgeJson.toJson(BridgeResult(0, "", files.sortedBy { it.name }.map {
            SmbFileEntry(it.name, base + "/" + it.name, if (it.isDirectory) 0 else it.length(), it.isDirectory)
        }))
    }

    companion object {
        private val WHITESPACE = Regex("\\s+")

        /**
         * The stream settings that Play's parameters give: position and media_len in seconds,
         * atrack, vtrack and strack track ids, subURL a subtitles URL. Others are skipped.
         */
        @JvmStatic
        fun parsePlaybackParams(params: Array<String>): StreamSettingsBuilder {
            val builder = StreamSettingsBuilder()
            for (param in params) {
                val colon = param.indexOf(':')
                if (colon <= 0) {
                    AppLogger.forest.w("Skipping play parameter '%s'", param)
                    continue
                }
                val value = param.substring(colon + 1)
                try {
                    when (param.substring(0, colon)) {
                        "position" -> builder.startPosition = value.toLong() * 1000
                        "media_len" -> builder.duration = value.toLong() * 1000
                        "atrack" -> builder.audioTrackId = value.toInt()
                        "vtrack" -> builder.videoTrackId = value.toInt()
                        "strack" -> builder.subtitleTrackId = value.toInt()
                        "subURL" -> builder.subtitlesUrl = value
                        else -> AppLogger.forest.w("Skipping play parameter '%s'", param)
                    }
                } catch (e: NumberFormatException) {
                    AppLogger.forest.w("Bad play parameter '%s'", param)
                }
            }
            return builder
        }
    }
}

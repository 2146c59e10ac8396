package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import java.lang.ref.WeakReference
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Base of the objects that JsInterfaceInjector adds to a portal web view. Each one is built with
 * the web view alone (JsInterfaceInjector looks up that constructor) and takes the rest from the
 * app component. onInjected starts it, release stops it and cancels what it launched.
 */
abstract class WebBridgeBase(webView: ChromaKeyPlayerHolder) : JsInterface {
    private val webViewRef = WeakReference(webView)

    @JvmField
    val context: Context = (webView as View).context

    @JvmField
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    lateinit var appConfig: ConfigImpl
    lateinit var mediaPlayerHelper: MediaPlayerHelperImpl
    lateinit var settingsInitializer: SettingsInitializer

    private var configAccessor: ConfigAccessor? = null
    private var volumeControl: VolumeControlSource? = null

    init {
        val component = ComponentHolder.component
        appConfig = component.configProvider.get() as ConfigImpl
        mediaPlayerHelper = component.mediaPlayerHelperProvider.get() as MediaPlayerHelperImpl
        settingsInitializer = component.settingsInitializerProvider.get() as SettingsInitializer
    }

    /** The web view, or null once it is gone; the bridge does not keep it alive. */
    val webView: ChromaKeyPlayerHolder?
        get() = webViewRef.get()

    fun getWebViewOptional(): Optional<PortalWebView> = Optional.ofNullable(webViewRef.get() as PortalWebView?)

    fun getPortalView(): PortalView? = webViewRef.get() as PortalView?

    fun webViewManager(): WebViewManager? = webViewRef.get()?.webViewManager as WebViewManager?

    /** The current player, or null while the player manager has none to give. */
    open val videoView: Player?
        get() = try {
            mediaPlayerHelper.player()
        } catch (e: IllegalStateException) {
            AppLogger.forest.w("No player: %s", e.message)
            null
        }

    fun getPlayerOptional(): Optional<Player> = Optional.ofNullable(videoView)

    /** The portal's stored values of the current profile (the STB environment). */
    fun getConfigAccessor(): ConfigAccessor =
        configAccessor ?: settingsInitializer.configAccessor.also { configAccessor = it }

    fun getVolumeControl(): VolumeControlSource =
        volumeControl ?: VolumeController(context, appConfig, mediaPlayerHelper).also { volumeControl = it }

    /** Runs block on the main thread, in this bridge's scope. */
    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = coroutineScope.launch(Dispatchers.Main, block = block)

    open fun onStart() {
    }

    open fun onDestroy() {
        coroutineScope.cancel()
        (volumeControl as? VolumeController)?.release()
        volumeControl = null
    }

    override fun onInjected() {
        onStart()
    }

    override fun release() {
        onDestroy()
    }
}

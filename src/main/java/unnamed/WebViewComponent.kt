package unnamed

import android.app.Activity
import android.content.Context

/** What a profile's portal windows need beside the app component. */
interface WebViewDependencies {
    /** The JavaScript API objects of the profile's windows. */
    fun jsApiComponent(): JsApiComponent
}

/** A fresh, empty JavaScript API for each opened portal. */
class DefaultWebViewDependencies : WebViewDependencies {
    override fun jsApiComponent(): JsApiComponent = JsApiComponentImpl()
}

/** Finds the firmware that a profile names. */
fun interface FirmwareRegistrar {
    fun firmwareFor(profile: Profile): Firmware
}

/** The parts that a profile's web view component is built from; each must be set. */
class WebViewComponentBuilder {
    var context: Context? = null
    var firmwareRegistrar: FirmwareRegistrar? = null
    var activity: Activity? = null
    var profile: Profile? = null
    var appComponent: AppComponent? = null
    var dependencies: WebViewDependencies? = null
}

/** Provides the values of the portal windows (module of the web view component). */
class WebViewModule(private val screenScale: Int) {
    fun hardwareConfiguration(profile: Profile): HardwareConfiguration = HardwareConfigurationImpl(profile)
}

/**
 * The component of one profile's portal: it makes the portal windows and fills their fields from
 * the app component, the profile and the firmware.
 */
class WebViewComponent(
    private val module: WebViewModule,
    private val appComponent: AppComponent,
    private val context: Context,
    private val profile: Profile,
    dependencies: WebViewDependencies,
) {
    var firmwareRegistrar: FirmwareRegistrar? = null

    val jsApiComponent: JsApiComponent = dependencies.jsApiComponent()

    fun createWebView(context: Context, manager: WebViewManager): PortalWebView {
        val webView = PortalWebView(context)
        inject(webView, manager)
        return webView
    }

    fun inject(webView: PortalWebView, manager: WebViewManager) {
        webView.profile = profile
        webView.settingsRepository = appComponent.settingsRepositoryProvider.get() as SettingsRepositoryImpl
        webView.browserSettings = webView.settingsRepository
        webView.config = appComponent.configProvider.get() as ConfigImpl
        webView.mediaPlayerHelper = appComponent.mediaPlayerHelperProvider.get() as MediaPlayerHelperImpl
        webView.hardwareConfiguration = module.hardwareConfiguration(profile)
        webView.webViewManager = manager
    }

    /** The firmware that the profile names. */
    fun firmwareFor(profile: Profile): Firmware =
        checkNotNull(firmwareRegistrar) { "Firmware registrar not set" }.firmwareFor(profile)
}

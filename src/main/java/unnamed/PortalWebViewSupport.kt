package unnamed

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a window's URL. A page with an address gets the profile's JavaScript API and user agent
 * (see injectJsInterfaces), once its server has answered; a blank window just loads.
 */
internal suspend fun PortalWebView.openUrl(url: Uri?) {
    if (url == null || url.scheme == "about") {
        post { loadUrl(url?.toString() ?: "about:blank") }
        return
    }
    checkServerAvailable(url)
    injectJsInterfaces(url)
}

/** Takes the firmware that the profile names, from the profile's web view component. */
fun PortalWebView.loadFirmware() {
    val component = checkNotNull((webViewManager as WebViewManagerImpl).component) { "Web view component not set" }
    firmware = component.firmwareFor(profile)
}

/** The page's JavaScript must run for the STB objects to be reached. */
fun PortalWebView.configureJsInterfaces() {
    settings.javaScriptEnabled = true
}

suspend fun PortalWebView.applyUserAgent() {
    UserAgentApplier(this).apply()
}

/** The profile's browser settings: its HTTP proxy and the file access of local portals. */
suspend fun PortalWebView.applyProfileSettings() {
    setProxy(profile.httpProxyPort, profile.httpProxyHost, null)
    applyProxy(profile.isUseHttpProxy)
    if (profile.isFixLocalFileScheme) {
        FixAccessControlCoroutine(this).run()
    }
}

/**
 * Asks for a correct portal URL; the one entered is stored in the profile and the portal is
 * loaded again.
 */
fun PortalWebView.showPortalUrlError() {
    val activity = context as com.telvovia.stbemu.activities.MainActivity
    activity.showPortalLoadError(profile, PortalReloadAction(profile, activity))
}

/**
 * Opens a page that the portal asked for under the STB's local web root (/home/web) from the
 * portal's host instead.
 */
suspend fun PortalWebView.openLocalResource(host: String, uri: Uri) {
    val path = (uri.path ?: "").removePrefix("/home/web/").removePrefix("/")
    val query = uri.query?.let { "?$it" } ?: ""
    val url = "${host.removeSuffix("/")}/$path$query"
    AppLogger.forest.d("Open local resource %s as %s", uri, url)
    withContext(Dispatchers.Main) {
        loadUrl(url)
    }
}

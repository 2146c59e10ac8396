/*
 * Resolves a portal URI, builds the web view's user agent from the profile and firmware, and loads
 * the page. The URI is parsed twice: resolveUrl may throw IllegalStateException, then URI.create
 * may throw IllegalArgumentException. Either failure shows the error on the main thread and is
 * rethrown wrapped in PortalUrlException. The user agent and profile settings are applied on the
 * main thread before loadUrl, so the page is requested with them in place.
 */
package unnamed

import android.net.Uri
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PortalWebView.loadPortalUrl(uri: Uri, skipServerChecking: Boolean): Boolean {
    AppLogger.forest.d("loadUrlEx( %s, %s)", uri, skipServerChecking)
    val firmwareUrl = try {
        resolveUrl(uri.toString())
    } catch (ex: IllegalStateException) {
        withContext(Dispatchers.Main) {
            showPortalUrlError()
        }
        AppLogger.forest.e("Cannot parse portal URI: %s", ex.message)
        throw PortalUrlException(ex)
    }
    val finalUrl = try {
        URI.create(firmwareUrl)
    } catch (ex: IllegalArgumentException) {
        withContext(Dispatchers.Main) {
            showPortalUrlError()
        }
        AppLogger.forest.e("Cannot parse portal URI: %s", ex.message)
        throw PortalUrlException(ex)
    }

    AppLogger.forest.d("Custom load: %s", finalUrl)

    AppLogger.forest.d("setupUserAgent() -> ")
    val currentFirmware = firmware
    val currentProfile = profile
    // A custom agent wins when enabled. Otherwise the profile's key picks a firmware agent. For
    // example, a key missing from a non-empty list falls back to the first entry with a warning.
    // An empty key with an empty list gives the not-set placeholder.
    val customUserAgent: String = if (currentProfile.isUseCustomUserAgent) {
        currentProfile.customUserAgent ?: "-n/a-"
    } else {
        val userAgentKey: String = currentProfile.userAgent
        val userAgents = currentFirmware.userAgents
        if (userAgentKey.length != 0) {
            userAgents.firstOrNull { it.key == userAgentKey }?.userAgent ?: run {
                AppLogger.forest.w(
                    "User agent for key %s not found in %s. Using the first available one.",
                    userAgentKey, userAgents
                )
                userAgents.firstOrNull()?.userAgent ?: "--user-agent-not-found---"
            }
        } else if (!userAgents.isEmpty()) {
            userAgents[0].userAgent
        } else {
            "--user-agent-not-set--"
        }
    }
    AppLogger.forest.d("Firmware: %s", firmware)
    // The %EMU_DETECTION% token becomes an emulator suffix when exposeEmulator is set; otherwise
    // it is removed.
    userAgentString = customUserAgent.replace(
        "%EMU_DETECTION%",
        if (exposeEmulator) "; Emulator/v2.0.12.3" else ""
    )
    AppLogger.forest.d("User agent: %s", userAgentString)

    withContext(Dispatchers.Main) {
        applyUserAgent()
    }

    withContext(Dispatchers.Main) {
        applyProfileSettings()
    }

    val portalHost = finalUrl.toString().replace("content://com.telvovia.stb.emu.pro.localfile", "file://")
    withContext(Dispatchers.Main) {
        loadUrl(portalHost)
    }

    // Failures leave by exception, so the only value returned is true.
    return true
}

/*
 * Releases and unregisters each JS interface of a portal web view, pauses 100 ms, then empties the
 * map.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun RemoveJsInterfacesCoroutine(webView: PortalWebView) {
    webView.jsInterfaces.forEach { (name, jsInterface) ->
        AppLogger.forest.d("Removing JS interface: %s", name)
        jsInterface.release();
        webView.removeJavascriptInterface(name);
    }
    delay(100.milliseconds)
    // Clearing happens after the loop, so iteration never modifies the map.
    webView.jsInterfaces.clear()
}

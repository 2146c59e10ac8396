/*
 * Registers each jsInterfaces entry on the given WebView, with the entry's key as its JavaScript
 * name.
 */
package unnamed

import android.webkit.WebView

internal suspend fun PortalWebView.callAddJsInterfaces(webView: WebView) {
    for ((key, value) in jsInterfaces.entries) {
        webView.addJavascriptInterface(value, key)
    }
}

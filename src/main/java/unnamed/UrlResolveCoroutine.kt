/*
 * Parses the URL and asks WebViewManager for a web view, wrapping the view in WebViewSuccess or
 * any thrown error in WebViewFailure.
 */
package unnamed

import android.content.Context
import android.net.Uri

internal suspend fun resolveUrl(
    webViewManager: WebViewManager,
    context: Context,
    cleanedUpUrl: String
): WebViewState {
    return runCatching {
        val uri = Uri.parse(cleanedUpUrl)
        webViewManager.createWebView(context, uri, false)
    }.fold(
        onSuccess = { WebViewSuccess(it) },
        onFailure = { WebViewFailure(it) }
    )
}

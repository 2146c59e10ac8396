/*
 * Loads a URL in the web view and returns whether requesting focus succeeded.
 */
package unnamed

fun PortalWebView.loadUrlAndFocus(url: String): Boolean {
    loadUrl(url)
    return requestFocus()
}

/*
 * Raises the view above its siblings, requests focus and marks it for layout on the next pass.
 */
package unnamed

suspend fun PortalView.bringWebViewToFront() {
    bringToFront()
    requestFocus()
    forceLayout()
}

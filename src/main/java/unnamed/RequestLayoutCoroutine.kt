/*
 * Asks the given ChromaKeyPlayerHolder to schedule a layout pass.
 */
package unnamed

fun RequestLayoutCoroutine(view: ChromaKeyPlayerHolder) {
        view.requestLayout()
    }

/*
 * Passes the given URI to the loader's sequence to load.
 */
package unnamed

import android.net.Uri

class UriLoadCoroutine(private val loader: ProfileLoader, private val trigger: Uri) {

    suspend fun run() {
        loader.sequence.loadUri(trigger)
    }
}

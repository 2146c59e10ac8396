package unnamed

import android.net.Uri

/** Registers attribution URIs with the system's measurement service. */
interface UriSequence {
    suspend fun loadUri(uri: Uri)
}

/** Holds the sequence that attribution URIs are registered through. */
class ProfileLoader(@JvmField val sequence: UriSequence)

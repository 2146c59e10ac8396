package unnamed

import android.net.Uri
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/** The portal's server did not answer. */
class ServerUnavailableException(val uri: Uri, cause: Throwable?) :
    Exception("Server unavailable: $uri", cause)

/** How long a portal host has to accept a connection. */
const val SERVER_CHECK_TIMEOUT_MS = 5000

/**
 * Throws [ServerUnavailableException] when the host of a http(s) URL does not accept a TCP
 * connection; other URLs (files, content, about:) have no server to check.
 */
fun checkServerAvailable(uri: Uri) {
    val scheme = uri.scheme?.lowercase()
    if (scheme != "http" && scheme != "https") {
        return
    }
    val host = uri.host
    if (host.isNullOrEmpty()) {
        throw ServerUnavailableException(uri, null)
    }
    val port = if (uri.port > 0) uri.port else if (scheme == "https") 443 else 80
    try {
        Socket().use { it.connect(InetSocketAddress(host, port), SERVER_CHECK_TIMEOUT_MS) }
    } catch (e: IOException) {
        throw ServerUnavailableException(uri, e)
    } catch (e: IllegalArgumentException) {
        throw ServerUnavailableException(uri, e)
    }
}

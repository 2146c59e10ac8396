/*
 * Points the OkHttp builder at an HTTP proxy made from the profile's proxy host and port.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.OkHttpClient

/** Sends the portal client through the profile's HTTP proxy. */
class ProxySetupTask(private val profile: Profile, private val builder: OkHttpClient.Builder) : Runnable {
    override fun run() {
        val host = profile.httpProxyHost
        val port = profile.httpProxyPort
        AppLogger.forest.d("HTTP proxy %s:%d", host, port)
        // A null host or a port outside 0 to 65535 throws here. The exception is logged, and the
        // builder is left without a proxy.
        try {
            builder.proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(host, port)))
        } catch (e: IllegalArgumentException) {
            AppLogger.forest.w("Bad HTTP proxy %s:%d: %s", host, port, e.message)
        }
    }
}

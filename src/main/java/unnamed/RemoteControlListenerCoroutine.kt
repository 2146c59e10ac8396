/*
 * Listens for remote-control packets on UDP port 9999 of the server's bind address while holding a
 * Wi-Fi multicast lock. Each code it receives goes to onKeyDown until the scope is cancelled.
 * Receives run on the IO dispatcher, and the lock is released in finally if still held, even when
 * opening or binding fails.
 */
package unnamed

import android.content.Context
import android.net.wifi.WifiManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.net.InetSocketAddress
import java.nio.channels.DatagramChannel

suspend fun CoroutineScope.RemoteControlListenerCoroutine(context: Context, server: RemoteControlServer, onKeyDown: (RemoteCode) -> Unit) {
    AppLogger.forest.d("starting remote control listener")
    // The lock tag includes the server id, so each server's lock has its own name.
    val lockTag = "ptclock" + server.id
    val multicastLock = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .createMulticastLock(lockTag).apply {
                acquire()
                AppLogger.forest.d("Wi-Fi lock acquired")
            }
    try {
        DatagramChannel.open().use { ch ->
            ch.socket().use { s ->
                s.reuseAddress = true
                s.bind(InetSocketAddress(server.bindAddress, 9999))
                // A 100 ms timeout bounds each blocking receive so the loop can recheck isActive
                // after cancellation.
                s.soTimeout = 100
                AppLogger.forest.d("Listening on ${s.localAddress}:${s.localPort}")
                // Receive packets until the scope is cancelled
                while (isActive) {
                    val p = withContext(Dispatchers.IO) {
                        ReceivePacketCoroutine(server, s)
                    } ?: continue
                    onKeyDown(p)
                }
            }
        }
        AppLogger.forest.d("RC ${server.id}: Stopping remote control listener on ${server.bindAddress}")
    } catch (e: Exception) {
        AppLogger.forest.w("Cannot start remote control listener: %s", e.message)
    } finally {
        AppLogger.forest.d("Releasing lock: %s", multicastLock)
        if (multicastLock.isHeld) {
            multicastLock.release()
        }
    }
}

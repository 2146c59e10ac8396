/*
 * Returns all network interfaces as a list, or null when the system reports none or the lookup
 * throws SocketException or NullPointerException; both failures are logged instead of propagated.
 */
package unnamed

import java.net.NetworkInterface
import java.net.SocketException
import java.util.ArrayList
import java.util.Collections

internal fun listNetworkInterfaces(): ArrayList<NetworkInterface>? {
    var adapters: ArrayList<NetworkInterface>? = null
    try {
        val interfaces = NetworkInterface.getNetworkInterfaces()
        adapters = if (null == interfaces) null else Collections.list(interfaces)
    } catch (e: SocketException) {
        AppLogger.forest.e(e, "Cannot get a list of network interfaces")
    } catch (e: NullPointerException) {
        AppLogger.forest.e(e, "Cannot get a list of network interfaces because of an internal crash")
    }

    return adapters
}

/*
 * Finds a network interface for multicast discovery and returns one channel with an open socket on
 * it. Interfaces are taken from the system list and filtered by name. For each, a socket is bound
 * to port 6000, joined to the group and set up. The first interface with a usable IPv4 address
 * wins. Sockets on interfaces without such an address, or that fail, are closed and the search
 * moves on. It returns null when there is no interface list or no interface fits.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

/**
 * Opens a multicast socket on the first eth or wlan interface that has a usable IPv4 address.
 * The setting rc.multicast.interface names the one interface to take instead (runs take lo).
 */
object MulticastInterfaceFinder {
    /** The discovery group; the setting rc.multicast.address points runs and tests at this machine. */
    @JvmField
    val MULTICAST_ADDRESS = InetSocketAddress(System.getProperty("rc.multicast.address", "224.0.0.255"), 6000)

    /**
     * When null, interfaces are matched by an eth or wlan name prefix.
     */
    @JvmField
    val MULTICAST_INTERFACE: String? = System.getProperty("rc.multicast.interface")

    /**
     * Numbers the channels. Each search resets it to 0 before numbering the channel it returns.
     */
    @JvmField
    val socketIndex = AtomicInteger(0)

    @JvmStatic
    fun isUsableIpv4Address(address: InetAddress): Boolean {
        // The log shows why an address was accepted or rejected.
        AppLogger.forest.d(
            "address: %s, link local: %s, class: %s",
            address,
            address.isLinkLocalAddress,
            address.javaClass
        )
        val usable =
            !address.isLinkLocalAddress && address is Inet4Address
        AppLogger.forest.d(">> %s", usable)
        return usable
    }

    suspend fun findMulticastSockets(): MulticastChannel? {
        // The counter starts again at 0 for this search.
        socketIndex.set(0)

        val netInterfaces = withContext(Dispatchers.IO) {
            NetworkInterface.getNetworkInterfaces()?.let { Collections.list(it) }
        } ?: return null

        // When a name is set, only the interface with that exact name is tried. Otherwise only
        // names starting with eth or wlan are tried.
        for (netIface in netInterfaces.filter { ni ->
            if (MULTICAST_INTERFACE != null) ni.name == MULTICAST_INTERFACE else ni.name.startsWith(
                "eth"
            ) || ni.name.startsWith("wlan")
        }) {
            var opened: MulticastSocket? = null
            try {
                val socket =
                    MulticastSocket(6000)
                // Kept outside the try so the catch blocks can close a socket that was opened
                // before a failure.
                opened = socket

                socket.joinGroup(MULTICAST_ADDRESS, netIface)
                // The device info goes out on the interface that joined the group.
                socket.networkInterface = netIface
                socket.reuseAddress = true
                socket.broadcast = true
                socket.soTimeout = 0
                // Reads wait at most 1000 ms for data.
                socket.soTimeout = 1000
                Collections.list<InetAddress>(netIface.inetAddresses)
                    .firstOrNull { address -> isUsableIpv4Address(address) }?.let {
                        AppLogger.forest.d("Found compatible address: %s", it)
                        // Returning here leaves this socket open and hands it to the caller inside
                        // the channel.
                        return MulticastChannel(
                            socketIndex.getAndIncrement(),
                            socket,
                            it
                        )
                    } ?: AppLogger.forest.w(
                        "Cannot find a valid address for interface %s",
                        netIface
                    )
                // There is no usable address on this interface, so its socket is released before
                // the next interface is tried.
                socket.close()
            } catch (e: SocketException) {
                AppLogger.forest.w(e)
                opened?.close()
            } catch (e: IOException) {
                AppLogger.forest.e(e)
                opened?.close()
            }
        }
        return null
    }
}

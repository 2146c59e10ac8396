/*
 * Sends a JSON device description as one datagram to the given address and port; send failures are
 * only logged.
 */
package unnamed

import java.io.IOException
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket

fun sendDeviceInfo(deviceInfoJson: String, address: InetAddress, port: Int, socket: MulticastSocket) {
    try {
        val buf: ByteArray = deviceInfoJson.toByteArray()
        socket.send(DatagramPacket(buf, buf.size, address, port))
    } catch (e: IOException) {
        AppLogger.forest.e(e, "Cannot send device info")
    }

}

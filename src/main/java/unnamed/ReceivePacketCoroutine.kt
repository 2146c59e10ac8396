/*
 * Blocks on one datagram, passes it to the server's packet handler and returns its RemoteCode.
 * Each listed failure except a timeout is logged, and every failure ends in null.
 */
package unnamed

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.SocketException
import java.net.SocketTimeoutException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import kotlinx.serialization.SerializationException

/**
 * Receives a packet from the socket and handles it
 * Blocks until a packet arrives or the socket times out
 */
internal fun ReceivePacketCoroutine(server: RemoteControlServer, socket: DatagramSocket): RemoteCode? =
        try {
            // Datagrams longer than 1024 bytes are cut to the buffer size by
            // DatagramSocket.receive.
            val buffer = ByteArray(1024)
            val packet = DatagramPacket(buffer, buffer.size)
            socket.receive(packet)
            server.handlePacket(socket, packet)
        } catch (ex: SocketTimeoutException) {
            // A receive timeout returns null without logging.
            null
        } catch (ex: SocketException) {
            AppLogger.forest.w(ex, "Socket error")
            null
        } catch (ex: BadPaddingException) {
            AppLogger.forest.e(ex, "Bad data padding")
            null
        } catch (ex: SerializationException) {
            AppLogger.forest.w("Cannot parse packet: %s", ex.message)
            null
        } catch (ex: IllegalBlockSizeException) {
            AppLogger.forest.w("Cannot parse packet: %s", ex.message)
            null
        } catch (ex: Exception) {
            AppLogger.forest.e(ex, "Cannot read data packet")
            null
        }

package unnamed

import android.content.Context
import android.os.Build
import org.json.JSONObject
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.coroutineScope

/**
 * One remote-control endpoint on the multicast channel's interface. Remotes send JSON datagrams to
 * port 9999: {"msgType":"key","keyName":"BTN_OK"} (or "keyCode": 13) gives a key for the portal,
 * {"msgType":"ping"} is answered with this device's info. With a password set, each datagram is
 * AES encrypted (AES/ECB/PKCS5Padding, key: the first 16 bytes of the password's SHA-256).
 */
class RemoteControlServer(
    @JvmField val channel: MulticastChannel,
    private val deviceName: String? = null,
    private val password: String? = null,
) {
    @JvmField val id: Int = channel.port
    @JvmField val bindAddress: InetAddress = channel.address

    /** Device info broadcast on the multicast group and sent in answer to a ping. */
    fun deviceInfo() = DeviceInfo(
        if (deviceName.isNullOrEmpty()) Build.MODEL ?: "STB" else deviceName,
        bindAddress.hostAddress ?: "", 9999, channel.sequence.incrementAndGet(),
    )

    suspend fun listenForKeys(context: Context, onKeyDown: Function1<Any?, Any?>) = coroutineScope {
        RemoteControlListenerCoroutine(context, this@RemoteControlServer) { onKeyDown.invoke(it) }
    }

    /** Parses one datagram; returns the key it carries, or null for any other message. */
    fun handlePacket(socket: DatagramSocket, packet: DatagramPacket): RemoteCode? {
        var data = packet.data.copyOfRange(packet.offset, packet.offset + packet.length)
        if (!password.isNullOrEmpty()) {
            val key = MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).copyOf(16)
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
            data = cipher.doFinal(data)
        }
        val message = JSONObject(String(data, Charsets.UTF_8))
        val msgType = message.getString("msgType")
        AppLogger.forest.d("RC %d: %s from %s", id, msgType, packet.socketAddress)
        return when (msgType) {
            "ping" -> {
                val reply = deviceInfo().toJson().toByteArray()
                socket.send(DatagramPacket(reply, reply.size, packet.socketAddress))
                null
            }
            "key" -> if (message.has("keyName")) {
                RemoteKey.values().firstOrNull { it.name == message.getString("keyName") }
            } else {
                val code = message.getInt("keyCode")
                RemoteKey.values().firstOrNull { it.keyCode == code }
            }
            else -> null
        }
    }
}

package unnamed

import android.content.Context
import android.os.Build
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.Json

/**
 * One remote-control endpoint on the multicast channel's interface. Remotes send datagrams to port
 * 9999, each a PingRequest in the channel's JSON: {"msgType":"ping"} is answered with this device's
 * info, a key's name ({"msgType":"BTN_OK"}) gives that key to the portal. With a password set, each
 * datagram is AES encrypted (AES/ECB/PKCS5Padding, key: the first 16 bytes of the password's SHA-256).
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

    /** Reads one datagram; returns the key it carries, or null for any other message. */
    fun handlePacket(socket: DatagramSocket, packet: DatagramPacket): RemoteCode? {
        var data = packet.data.copyOfRange(packet.offset, packet.offset + packet.length)
        if (!password.isNullOrEmpty()) {
            val key = MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).copyOf(16)
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
            data = cipher.doFinal(data)
        }
        val json = MulticastChannel.SERIALIZER.value as Json
        val msgType = json.decodeFromString(PingRequest.Companion.serializer(), String(data, Charsets.UTF_8)).msgType
        AppLogger.forest.d("RC %d: %s from %s", id, msgType, packet.socketAddress)
        if (msgType != "ping") {
            return RemoteKey.values().firstOrNull { it.name == msgType }
        }
        val reply = deviceInfo().toJson().toByteArray()
        socket.send(DatagramPacket(reply, reply.size, packet.socketAddress))
        return null
    }
}

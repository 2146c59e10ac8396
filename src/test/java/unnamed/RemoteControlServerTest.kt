package unnamed

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.MulticastSocket
import java.security.MessageDigest
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The remote-control key listener on loopback: datagrams in, portal keys out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteControlServerTest {
    private val loopback = InetAddress.getLoopbackAddress()
    private val keys = LinkedBlockingQueue<Any>()
    private val sockets = ArrayList<DatagramSocket>()
    private val jobs = ArrayList<Job>()

    @After
    fun close() {
        runBlocking { jobs.forEach { it.cancelAndJoin() } }
        sockets.forEach { it.close() }
    }

    private fun listen(password: String? = null): RemoteControlServer {
        val multicast = MulticastSocket(0).also { sockets.add(it) }
        val server = RemoteControlServer(MulticastChannel(0, multicast, loopback), "Box", password)
        jobs.add(GlobalScope.launch(Dispatchers.IO) {
            keyListener(RuntimeEnvironment.getApplication(), server) { keys.add(it!!) }
        })
        // ready once a ping is answered
        val probe = DatagramSocket().also { sockets.add(it); it.soTimeout = 100 }
        val ping = """{"msgType":"ping"}""".toByteArray()
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            send(if (password == null) ping else encrypt(password, ping), probe)
            try {
                probe.receive(DatagramPacket(ByteArray(1024), 1024))
                return server
            } catch (e: java.net.SocketTimeoutException) {
            }
        }
        return server
    }

    private fun encrypt(password: String, bytes: ByteArray): ByteArray {
        val key = MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).copyOf(16)
        return Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES")) }.doFinal(bytes)
    }

    private fun send(bytes: ByteArray, socket: DatagramSocket = DatagramSocket().also { sockets.add(it) }) =
        socket.send(DatagramPacket(bytes, bytes.size, loopback, 9999))

    @Test
    fun keyDatagramBecomesThePortalKey() {
        listen()
        send("""{"msgType":"key","keyName":"BTN_OK"}""".toByteArray())
        assertEquals(RemoteKey.BTN_OK, keys.poll(5, TimeUnit.SECONDS))

        send("""{"msgType":"key","keyCode":38}""".toByteArray())
        assertEquals(RemoteKey.BTN_UP, keys.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun garbageIsSkippedAndPingIsAnsweredWithTheDeviceInfo() {
        listen()
        val client = DatagramSocket().also { sockets.add(it); it.soTimeout = 5000 }
        send("not json".toByteArray(), client)
        send("""{"msgType":"ping"}""".toByteArray(), client)
        val reply = DatagramPacket(ByteArray(1024), 1024)
        client.receive(reply)
        val info = JSONObject(String(reply.data, 0, reply.length))
        assertEquals("Box", info.getString("name"))
        assertEquals(9999, info.getInt("port"))
        assertNull(keys.poll(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun withAPasswordOnlyEncryptedKeysPass() {
        listen(password = "1234")
        send("""{"msgType":"key","keyName":"BTN_EXIT"}""".toByteArray())
        send(encrypt("1234", """{"msgType":"key","keyName":"BTN_BACK"}""".toByteArray()))
        assertEquals(RemoteKey.BTN_BACK, keys.poll(5, TimeUnit.SECONDS))
        assertNull(keys.poll(300, TimeUnit.MILLISECONDS))
    }
}

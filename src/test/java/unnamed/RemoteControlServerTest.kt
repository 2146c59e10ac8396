/*
 * Drives the app's remote control server as a remote on this machine would. It sends UDP datagrams
 * to port 9999 on loopback and reads JSON replies on the same socket. The first test launches
 * MainActivity on a stub portal. It waits on the multicast group for this box's deviceInfo
 * announcement, pings until the box answers, then sends BTN_OK and waits for the key script in the
 * portal window. The second test changes the device name and password through the common settings
 * screen. Each change restarts the server, which must then answer only pings under the new
 * password.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import com.telvovia.stb.emu.pro.R
import com.telvovia.stbemu.activities.AppSettings
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.MulticastSocket
import java.net.NetworkInterface
import java.net.SocketTimeoutException
import java.security.MessageDigest
import java.time.Duration
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import portal.PortalServer

/**
 * The remote control as the app runs it: found on the run's multicast group, pinged and sent keys
 * on UDP 9999 as a remote on this machine does, restarted from the common settings.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteControlServerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The app's own serializer is used, so requests and replies share its JSON format.
     */
    private val json = MulticastChannel.SERIALIZER.value as Json
    // Other runs on this machine may answer on the group too: this box is told by its name.
    private val name = "Box " + System.nanoTime()
    /**
     * The 300 ms timeout lets an unanswered ping end as null quickly, so it can be retried in a
     * loop.
     */
    private val remote = DatagramSocket().apply { soTimeout = 300 }

    /**
     * Stops the remote control manager after each test so that the next test can bind port 9999
     * again.
     */
    @After
    fun close() {
        (ComponentHolder.component.remoteControlManagerProvider.get() as RemoteControlManager).stop()
        remote.close()
    }

    /**
     * Polls for up to 20 seconds, moving the main looper's clock 20 ms per round so the app's
     * posted and delayed work runs.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * Sends PingRequest(1, msgType) as JSON. A non-empty password encrypts it with AES-128 in ECB
     * mode, keyed by the first 16 bytes of the password's SHA-256; an empty password sends plain
     * JSON.
     */
    private fun send(msgType: String, password: String = "") {
        var bytes = json.encodeToString(PingRequest.Companion.serializer(), PingRequest(1, msgType)).toByteArray()
        if (password.isNotEmpty()) {
            val key = MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).copyOf(16)
            bytes = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES")) }.doFinal(bytes)
        }
        remote.send(DatagramPacket(bytes, bytes.size, InetAddress.getLoopbackAddress(), 9999))
    }

    /** The device info that answers one ping, or null when none comes. */
    private fun ping(password: String = ""): JsonObject? {
        send("ping", password)
        // Replies longer than 1024 bytes would be cut off before parsing.
        val reply = DatagramPacket(ByteArray(1024), 1024)
        return try {
            remote.receive(reply)
            json.parseToJsonElement(String(reply.data, 0, reply.length)).jsonObject
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    /**
     * getValue throws when the key is absent, so a reply without that field fails the test.
     */
    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    @Test
    fun aRemoteFindsTheBoxOnTheGroupPingsItAndItsKeyReachesThePortal() {
        // The listener joins the app's group on the app's interface before MainActivity starts, so
        // the announcement cannot come too early. Its 5 second timeout makes receive throw if no
        // announcement arrives.
        val group = MulticastInterfaceFinder.MULTICAST_ADDRESS
        val listener = MulticastSocket(group.port).apply {
            joinGroup(group, NetworkInterface.getByName(MulticastInterfaceFinder.MULTICAST_INTERFACE))
            soTimeout = 5000
        }
        val settings = ComponentHolder.component.settingsRepositoryProvider.get() as SettingsRepositoryImpl
        // The name is stored for profile 1 before the app starts, so the first announcement
        // already carries it.
        settings.putValue(1L, "rc_device_name", name)
        PortalServer(File("stubs/portal/files")).use { server ->
            val profile = settings.storage.currentProfile()
            // The current profile is pointed at the stub portal and saved, so the launched
            // activity opens it.
            profile.portalUrl = server.url()
            (ComponentHolder.component.profileRepositoryProvider.get() as ProfileRepositoryImpl).update(profile)
            val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)
            Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
            val webViews = ComponentHolder.component.webViewManagerProvider.get() as WebViewManagerImpl
            // MainActivity is set up from the launcher intent; the wait lasts until the active
            // window has loaded some URL.
            idleUntil("the portal") { (webViews.activeWebView() as PortalWebView?)?.let { shadowOf(it).lastLoadedUrl } != null }

            // Packets from other boxes or of other types are skipped until this box's deviceInfo
            // arrives; the listener is closed afterwards.
            val announced = listener.use {
                generateSequence {
                    val packet = DatagramPacket(ByteArray(1024), 1024).also { p -> listener.receive(p) }
                    json.parseToJsonElement(String(packet.data, 0, packet.length)).jsonObject
                }.first { it.text("msgType") == "deviceInfo" && it.text("name") == name }
            }
            assertEquals("9999", announced.text("port"))
            assertEquals(InetAddress.getLoopbackAddress().hostAddress, announced.text("address"))
            // Pings are repeated because the server may answer only some time after it announced
            // itself.
            idleUntil("an answer") { ping()?.text("name") == name }

            send("BTN_OK")
            val view = webViews.activeWebView() as PortalWebView
            // BTN_OK is sent without a password and must reach the page as keyCode 13.
            idleUntil("the key") { shadowOf(view).lastEvaluatedJavascript?.startsWith("window.stb_injector.fireEvent('{\"which\":13,\"keyCode\":13,") == true }
        }
    }

    @Test
    fun theSettingsRestartItAndAWrongPasswordIsRejected() {
        // Opens AppSettings on the common settings fragment, whose prefs restart the remote
        // control server when they change.
        val intent = Intent(context, AppSettings::class.java).putExtra("fragment_name", CommonSettingsFragment::class.java.name)
        val activity = Robolectric.buildActivity(AppSettings::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.settings_container) as CommonSettingsFragment

        screen.prefs.putString("rc_device_name", name)
        // After the name changes, pings are repeated until the restarted server answers with the
        // new name.
        idleUntil("an answer") { ping()?.text("name") == name }

        screen.prefs.putString("rc_password", "1234")
        idleUntil("an answer to the new password") { ping("1234") != null }
        // Once the password is 1234, a ping under another key or in plain JSON gets no reply, so
        // ping times out with null.
        assertNull(ping("4321"))
        assertNull(ping())
        assertEquals(name, ping("1234")!!.text("name"))
    }
}

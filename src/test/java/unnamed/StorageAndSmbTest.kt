/*
 * Starts MainActivity from the launcher intent against a local portal and drives the page's gSTB
 * bridge for USB storage and SMB calls. startPage points the current profile at the portal and
 * starts the activity. It then waits on the main looper until the portal page is loaded and the
 * USB receiver is registered, and returns the bridge of the active web view. Every bridge call
 * goes through page, which runs it through runWithMainLooper and parses the JSON answer. Failures
 * come back as errCode -1 with an errMsg, and the SMB tests hold a SambaServer open for their
 * whole body.
 */
package unnamed

import android.app.Application
import android.os.Looper
import com.telvovia.stbemu.activities.MainActivity
import java.io.File
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import portal.PortalServer

/** The page's storage and SMB calls (gSTB) on the main screen as the launcher starts it. */
@RunWith(RobolectricTestRunner::class)
class StorageAndSmbTest {
    @get:Rule
    val folders = TemporaryFolder()
    /**
     * The portal serves the files under stubs/portal/files, and it is closed after each test.
     */
    private val portal = PortalServer(File("stubs/portal/files"))
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun stopPortal() = portal.close()

    /** Runs the main looper until the condition holds. */
    private fun await(what: String, condition: () -> Boolean) {
        // The limit is 20 seconds. Each round advances the main looper's clock by 20 ms and also
        // sleeps 20 ms of real time, so work on other threads can finish too.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** gSTB of the portal page that MainActivity opens from the launcher, once the USB receiver is registered. */
    private fun startPage(): StbBridge {
        // The profile is changed and saved before the activity starts, so the page opens the test
        // portal's URL.
        val profile = (ComponentHolder.component.settingsRepositoryProvider.get() as SettingsRepositoryImpl).storage.currentProfile()
        profile.portalUrl = portal.url()
        (ComponentHolder.component.profileRepositoryProvider.get() as ProfileRepositoryImpl).update(profile)
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val views = activity.webViewManager as WebViewManagerImpl
        // The page counts as ready when the active web view last loaded the portal's URL; the ?.
        // covers the time before any web view exists.
        await("the portal page") { (views.activeWebView() as PortalWebView?)?.let { shadowOf(it).lastLoadedUrl } == portal.url() }
        // Until this receiver is registered, the mount broadcast sent by plugUsbStick would reach
        // no one.
        await("the USB receiver") { shadowOf(app).registeredReceivers.any { it.broadcastReceiver is UsbDeviceManagerImpl } }
        return shadowOf(views.activeWebView() as PortalWebView).getJavascriptInterface("gSTB") as StbBridge
    }

    /** The answer of a call that the page makes on its own thread. */
    private fun page(call: () -> String): JSONObject = JSONObject(runWithMainLooper { call() })

    /**
     * Collects the names of the listed entries in order, so the tests can use containsAll and
     * indexOf instead of fixed positions.
     */
    private fun names(items: JSONArray): List<String> = (0 until items.length()).map { items.getJSONObject(it).getString("name") }

    @Test
    fun pageListsTheStoragesAndAMountedUsbSticksFiles() {
        val gstb = startPage()
        val stick = folders.newFolder("stick")
        File(stick, "Films").mkdir()
        // Five bytes are written, so the listed size of a.mkv is 5.
        File(stick, "a.mkv").writeText("movie")
        plugUsbStick(stick)
        val storage = ComponentHolder.component.storageMountManagerProvider.get() as StorageMountManager
        // The mount manager learns of the stick through the broadcast; waiting for a mount point
        // keeps the listing from running before that.
        await("the stick's mount") { storage.mountPoints.isNotEmpty() }

        val disk = page { gstb.GetStorageInfo() }.getJSONArray("result").getJSONObject(0)
        // The stick appears under the first USB mount path, with media type 4 and the volume's
        // description as its model.
        assertEquals(listOf("/media/USB-1", "4", "USB stick"), listOf(disk.getString("mountPath"), disk.getString("mediaType"), disk.getString("model")))
        assertTrue(disk.getString("size").toLong() > 0)
        val files = page { gstb.ListStorageFiles("{\"path\":\"/media/USB-1/\"}") }.getJSONArray("result")
        assertTrue(names(files).containsAll(listOf("Films", "a.mkv")))
        val film = files.getJSONObject(names(files).indexOf("a.mkv"))
        // Size and isDir are compared as text, as they are read with getString.
        assertEquals(listOf("/media/USB-1/a.mkv", "5", "false"), listOf(film.getString("path"), film.getString("size"), film.getString("isDir")))

        val missing = page { gstb.ListStorageFiles("{\"path\":\"/media/USB-1/nothing\"}") }
        // A path that does not exist on the stick answers with errCode -1.
        assertEquals(-1, missing.getInt("errCode"))
    }

    @Test
    fun pageListsTheSharesAndFilesOfASambaServer() = SambaServer().use {
        val gstb = startPage()
        val shares = page { gstb.GetSmbShares("{\"path\":\"127.0.0.1\"}") }
        assertEquals(0, shares.getInt("errCode"))
        // The share list must name both shares; on failure the list's text is shown as the
        // message.
        assertTrue(shares.getJSONArray("result").toString(), (0 until 2).all { shares.getJSONArray("result").toString().contains(listOf("movies", "music")[it]) })

        val movies = page { gstb.ListSmbFiles("{\"path\":[\"127.0.0.1\",\"movies\"]}") }.getJSONArray("result")
        // The listing order is fixed: a.mkv first, then the folder Season 1.
        assertEquals(listOf("a.mkv", "Season 1"), names(movies))
        assertEquals(listOf("smb://127.0.0.1/movies/a.mkv", "5", "false"),
            listOf(movies.getJSONObject(0).getString("path"), movies.getJSONObject(0).getString("size"), movies.getJSONObject(0).getString("isDir")))
        // A folder name with a space is passed as a single path element.
        val episodes = page { gstb.ListSmbFiles("{\"path\":[\"127.0.0.1\",\"movies\",\"Season 1\"],\"flags\":2}") }.getJSONArray("result")
        assertEquals(listOf("e1.mp4"), names(episodes))
    }

    @Test
    fun aPlusInAnSmbNameStaysAPlus() = assertEquals("a+b.mkv", NameDecoder.decode("a+b.mkv"))

    @Test
    fun aMissingFolderOrHostGivesTheErrorResult() = SambaServer().use {
        val gstb = startPage()
        val folder = page { gstb.ListSmbFiles("{\"path\":[\"127.0.0.1\",\"movies\",\"nothing\"]}") }
        // The message for a missing folder names the host, share and folder, joined by slashes.
        assertEquals(listOf(-1, "Path not found: 127.0.0.1/movies/nothing"), listOf(folder.getInt("errCode"), folder.getString("errMsg")))

        // Nothing answers SMB on 127.0.0.2: samba listens on 127.0.0.1 only.
        val host = page { gstb.GetSmbShares("{\"path\":\"127.0.0.2\"}") }
        assertEquals(-1, host.getInt("errCode"))
        assertTrue(host.getString("errMsg"), host.getString("errMsg").startsWith("Failed to connect"))
        // Listing files on the host that does not answer fails with the same errCode as listing
        // its shares.
        assertEquals(-1, page { gstb.ListSmbFiles("{\"path\":[\"127.0.0.2\",\"movies\"]}") }.getInt("errCode"))
    }
}

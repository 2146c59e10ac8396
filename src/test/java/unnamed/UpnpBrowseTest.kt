/*
 * Runs a UPnP media server inside the test process and browses it through the page's gSTB bridge.
 * setUp starts a jUPnP service with one device, under a random name, that carries the Folders
 * content directory. It then starts the app's bound services, turns UPnP on in the saved settings,
 * points the current profile at a local portal, and takes the bridge from the web view that
 * MainActivity opens. Each listing goes through list, and awaitServer repeats the server's root
 * listing until discovery has found it. tearDown stops the bound services, the media server and
 * the portal, in that order.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.telvovia.stbemu.Start
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.features.network.upnp.impl.android.AndroidUpnpServiceImpl
import java.io.File
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.jupnp.UpnpServiceImpl
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder
import org.jupnp.model.DefaultServiceManager
import org.jupnp.model.meta.DeviceDetails
import org.jupnp.model.meta.DeviceIdentity
import org.jupnp.model.meta.LocalDevice
import org.jupnp.model.meta.LocalService
import org.jupnp.model.types.UDADeviceType
import org.jupnp.model.types.UDN
import org.jupnp.support.contentdirectory.AbstractContentDirectoryService
import org.jupnp.support.contentdirectory.DIDLParser
import org.jupnp.support.model.BrowseFlag
import org.jupnp.support.model.BrowseResult
import org.jupnp.support.model.DIDLContent
import org.jupnp.support.model.DIDLObject
import org.jupnp.support.model.ProtocolInfo
import org.jupnp.support.model.Res
import org.jupnp.support.model.SortCriterion
import org.jupnp.support.model.container.Container
import org.jupnp.support.model.item.TextItem
import org.jupnp.support.model.item.VideoItem
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import portal.PortalServer

/** A media server of this machine, browsed through gSTB as the page does, with UPnP on in the settings. */
@RunWith(RobolectricTestRunner::class)
class UpnpBrowseTest {
    /**
     * A random name keeps this server apart from any other one on the network.
     */
    private val serverName = "Media " + UUID.randomUUID()
    private val server = UpnpServiceImpl(AndroidUpnpServiceConfiguration(TestPortalServer.closedPort()))
    private val portal = PortalServer(File("stubs/portal/files"))
    private lateinit var bridge: StbBridge
    private var upnp: ServiceController<AndroidUpnpServiceImpl>? = null

    /** Root: Movies, Music and a text; Movies: Series, a clip with its numbers, one without. */
    class Folders : AbstractContentDirectoryService() {
        /**
         * Answers by object id only: "0" is the root and "1" is Movies. Any other id gets an empty
         * listing, so Series and Music list nothing. Paging, sorting and the filter are ignored,
         * and both counts are the number of entries returned.
         */
        override fun browse(objectID: String, browseFlag: BrowseFlag, filter: String?, firstResult: Long, maxResults: Long, orderby: Array<SortCriterion>?): BrowseResult {
            val didl = DIDLContent()
            when (objectID) {
                "0" -> {
                    didl.addContainer(folder("1", "0", "Movies"))
                    didl.addContainer(folder("2", "0", "Music"))
                    didl.addItem(TextItem("3", "0", "notes", null, Res(ProtocolInfo("http-get:*:text/plain:*"), null, "http://127.0.0.1/notes.txt")))
                }
                "1" -> {
                    didl.addContainer(folder("4", "1", "Series"))
                    // This resource carries a size of 1000, a duration of 0:01:00 and a bitrate of
                    // 800, while the resource of Bare has none of these.
                    didl.addItem(VideoItem("5", "1", "Clip", null, Res(ProtocolInfo("http-get:*:video/mp4:*"), 1000L, "0:01:00", 800L, "http://127.0.0.1/clip.mp4")))
                    didl.addItem(VideoItem("6", "1", "Bare", null, Res(ProtocolInfo("http-get:*:video/mp4:*"), null, "http://127.0.0.1/bare.mp4")))
                }
            }
            return BrowseResult(DIDLParser().generate(didl), didl.count, didl.count)
        }

        private fun folder(id: String, parent: String, title: String) = Container(id, parent, title, null, DIDLObject.Class("object.container"), 0)
    }

    @Before
    fun setUp() {
        server.startup()
        @Suppress("UNCHECKED_CAST")
        val service = AnnotationLocalServiceBinder().read(Folders::class.java) as LocalService<Folders>
        // The manager gives the bound service a Folders instance to answer its browse actions.
        service.setManager(DefaultServiceManager(service, Folders::class.java))
        server.registry.addDevice(LocalDevice(DeviceIdentity(UDN(UUID.randomUUID())), UDADeviceType("MediaServer", 1), DeviceDetails(serverName), service))

        // The program starts as Start starts it; then the user turns UPnP on in the common settings.
        upnp = Start.startBoundServices(RuntimeEnvironment.getApplication())
        val settings = ComponentHolder.component.settingsRepositoryProvider.get() as SettingsRepositoryImpl
        // The flag is set on the in-memory settings and then saved through storage.
        settings.settings.isUpnpEnabled = true
        settings.storage.save(settings.settings)
        val profile = settings.storage.currentProfile().apply { portalUrl = portal.url() }
        ComponentHolder.component.profileRepositoryProvider.get().update(profile)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A coroutine checks every 20 ms until the activity has an active web view.
        val view = runWithMainLooper {
            while ((activity.webViewManager as WebViewManagerImpl).activeWebView() == null) delay(20)
            (activity.webViewManager as WebViewManagerImpl).activeWebView()
        }
        bridge = shadowOf(view).getJavascriptInterface("gSTB") as StbBridge
    }

    @After
    fun tearDown() {
        Start.stopBoundServices(upnp!!)
        server.shutdown()
        portal.close()
    }

    /** Lists path as the page does, on its own thread, while the main looper runs. */
    private fun list(vararg path: String): JSONObject {
        // The path is sent as a JSON array, with the server name first and then the folder titles;
        // an empty vararg sends an empty array.
        val args = JSONObject().put("path", JSONArray(path.toList())).toString()
        return JSONObject(runWithMainLooper { bridge.ListUpnpDirectories(args) })
    }

    private fun awaitServer() {
        val end = System.currentTimeMillis() + 20_000
        // An empty result means the server has not been discovered yet. Each round advances the
        // main looper by 100 ms and sleeps 100 ms, for up to 20 seconds.
        while (list(serverName).getJSONArray("result").length() == 0) {
            assertTrue("the media server is found", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    @Test
    fun pageListsTheFoldersAndFilesOfAMediaServer() {
        awaitServer()
        val root = list(serverName)
        assertEquals(0, root.getInt("errCode"))
        val titles = (0 until root.getJSONArray("result").length()).map { root.getJSONArray("result").getJSONObject(it).getString("Title") }
        // The order follows Folders: the containers were added first, then the text item.
        assertEquals(listOf("Movies", "Music", "notes"), titles)

        val movies = list(serverName, "Movies").getJSONArray("result")
        // Series, Clip and Bare, in the order they were added.
        assertEquals(3, movies.length())
        assertEquals("Series", movies.getJSONObject(0).getString("Title"))
        val clip = movies.getJSONObject(1).getJSONArray("resources").getJSONObject(0)
        assertEquals(listOf("Clip", "VIDEO", "http://127.0.0.1/clip.mp4", 1000L), listOf(movies.getJSONObject(1).getString("Title"), clip.getString("kind"), clip.getString("url"), clip.getLong("size")))
        val bare = movies.getJSONObject(2).getJSONArray("resources").getJSONObject(0)
        assertEquals("Bare", movies.getJSONObject(2).getString("Title"))
        // A resource with no size or bitrate gives JSON nulls, not zeros.
        assertTrue(bare.isNull("size") && bare.isNull("bitrate"))
    }

    @Test
    fun aMissingFolderOrServerGivesNoListing() {
        awaitServer()
        val missing = list(serverName, "Movies", "Nothing")
        assertEquals(-1, missing.getInt("errCode"))
        assertTrue(missing.getString("errMsg"), missing.getString("errMsg").startsWith("Path not found"))

        // An unknown server is not an error: it answers errCode 0 with an empty list, just as
        // awaitServer sees before discovery.
        val noServer = list("No such server")
        assertEquals(0, noServer.getInt("errCode"))
        assertEquals(0, noServer.getJSONArray("result").length())

        // An empty path is rejected with "Invalid arguments".
        assertEquals("Invalid arguments", list().getString("errMsg"))
    }

    @Test
    fun aNetworkChangeRestartsTheRouterOnTheNewNetwork() {
        awaitServer()
        val app = RuntimeEnvironment.getApplication()
        // The router is cast to AndroidRouter to read its current network and whether it is
        // enabled.
        val router = upnp!!.get().upnpService.router as AndroidRouter
        // The connectivity broadcast is delivered through the main looper, so the looper is idled
        // before the check.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()

        @Suppress("DEPRECATION")
        assertEquals((app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo, router.currentNetwork)
        assertTrue(router.isEnabled)
    }
}

/*
 * Exercises two UPnP content paths that need no server. The first converts a DIDL result into the
 * items sent on a ResultChannel. The second browses while UPnP is not bound. The first test drives
 * DidlSendCoroutine's invokeSuspend on the current coroutine and reads back what it queued; the
 * second expects listDirectory to throw ErrorResult.
 */
package unnamed

import android.app.Application
import java.net.URI
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.jupnp.model.meta.RemoteService
import org.jupnp.model.types.UDAServiceId
import org.jupnp.model.types.UDAServiceType
import org.jupnp.support.model.DIDLContent
import org.jupnp.support.model.DIDLObject
import org.jupnp.support.model.Res
import org.jupnp.support.model.container.Container
import org.jupnp.support.model.item.VideoItem
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** UPnP paths that run without a server: DIDL results, UPnP not bound. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkBrowseTest {
    @Test
    fun didlFoldersThenFilesReachTheChannel() = runBlocking {
        val didl = DIDLContent()
        // The container has id 7, parent 0 and a child count of 1. Its id is what the video item
        // below points to as its parent.
        didl.addContainer(Container("7", "0", "Movies", null, DIDLObject.Class("object.container"), 1))
        // The protocol info carries the video/x-matroska MIME type and the size is 1000. The test
        // expects the file and its resource to come out as MediaKind.VIDEO with that same size.
        val res = Res("http-get:*:video/x-matroska:*", 1000L, "0:01:00", 800L, "http://127.0.0.1/a.mkv").apply {
            bitsPerSample = 16L
            sampleFrequency = 48000L
        }
        // Parent id 7 places the clip inside the "Movies" container above.
        didl.addItem(VideoItem("8", "7", "Clip", null, res))
        val channel = ResultChannel()

        // suspendCoroutineUninterceptedOrReturn hands the current continuation to the coroutine
        // and returns the result of invokeSuspend directly. If the coroutine suspends instead,
        // runBlocking waits until it resumes.
        suspendCoroutineUninterceptedOrReturn<Any?> { DidlSendCoroutine(didl, channel, it).invokeSuspend(Unit) }

        // Folders are expected before files: index 0 is the container, index 1 is the item. A size
        // of 2 shows nothing else was sent.
        val sent = channel.toList()
        val folder = sent[0] as FolderInfo
        val file = sent[1] as FileInfo
        assertEquals(listOf("7", "Movies", "0"), listOf(folder.id, folder.title, folder.parentId))
        assertEquals(listOf("8", "Clip", "7"), listOf(file.id, file.title, file.parentId))
        assertEquals(MediaKind.VIDEO, file.kind)
        assertEquals(MediaKind.VIDEO, file.resources[0].kind)
        assertEquals(1000L, file.resources[0].size)
        assertEquals(2, sent.size)
    }

    @Test
    fun browsingWithoutTheUpnpServiceEndsWithAnError() = runBlocking {
        val service = RemoteService(UDAServiceType("ContentDirectory"), UDAServiceId("ContentDirectory"), URI("/d"), URI("/c"), URI("/e"))
        try {
            // No UPnP service has been bound in this test, so the call is expected to fail with
            // ErrorResult rather than return a listing.
            UpnpServiceProviderImpl().listDirectory(service, "0", arrayOf("Server"), 0, 3)
            fail("UPnP is not bound")
        } catch (e: ErrorResult) {
            assertEquals("UPNP service not running", e.message)
        }
    }
}

/*
 * Converts a DIDL-Lite listing into FolderInfo and FileInfo records and streams them into a
 * ResultChannel: all folders first, then all files, then the channel is closed. invokeSuspend is a
 * resumable state machine. Label 0 builds the folder list, label 1 resumes the folder loop and
 * label 2 resumes the file loop. Before each send it stores the channel and the current iterator,
 * so a suspended send can continue at the next element. create copies didl and channel into a
 * fresh instance, and invoke starts that instance at label 0.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import org.jupnp.support.model.DIDLContent
import org.jupnp.support.model.Res
import org.jupnp.support.model.container.Container
import org.jupnp.support.model.item.AudioItem
import org.jupnp.support.model.item.ImageItem
import org.jupnp.support.model.item.Item
import org.jupnp.support.model.item.TextItem
import org.jupnp.support.model.item.VideoItem

class DidlSendCoroutine(private val didl: DIDLContent, private val channel: ResultChannel, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * These hold the channel and the iterator in progress across a suspension; they are read back
     * only when label is 1 or 2.
     */
    private var savedChannel: Any? = null
    private var savedIterator: Any? = null
    internal var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DidlSendCoroutine(this.didl, this.channel, (completion as Continuation<Any?>))
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return (create(scope, continuation) as DidlSendCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val files: Iterator<*>
        val fileChannel: ResultChannel
        if (this.label != 2) {
            val folders: Iterator<*>
            val folderChannel: ResultChannel
            if (this.label != 0) {
                if (this.label != 1) {
                    // A label other than 0, 1 or 2 means this object was resumed without first
                    // being started through invoke.
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                folders = this.savedIterator as Iterator<*>
                folderChannel = this.savedChannel as ResultChannel
                // Rethrows any failure carried by the resumed send before the loop moves on to the
                // next folder.
                KotlinIntrinsics.throwOnFailure(obj)
            } else {
                KotlinIntrinsics.throwOnFailure(obj)
                AppLogger.forest.d("sending folders")
                val folderList = didl.containers.map { container ->
                    val entry = container as Container
                    // Only id, title and parent ID are kept, and every element of containers is
                    // cast to Container.
                    FolderInfo(entry.id, entry.title, entry.parentID)
                }
                folderChannel = this.channel
                folders = folderList.iterator()
            }
            // Resumes here after each suspended send of a folder
            while (folders.hasNext()) {
                val folder = folders.next() as FolderInfo
                this.savedChannel = folderChannel
                this.savedIterator = folders
                // label is set before send so that, if send suspends, the resume re-enters this
                // loop with the saved iterator; a send that completes directly just continues the
                // loop.
                this.label = 1
                if (folderChannel.send(folder, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            // File conversion starts only after every folder has been sent, so the receiver sees
            // all folders before any file.
            AppLogger.forest.d("sending files")
            val fileList = didl.items.map { item ->
                val shareableItem = item as Item
                // The first matching type wins, and anything unmatched becomes UNKNOWN. The kind
                // chosen here is stamped on every resource of the item.
                val mediaKind: MediaKind = when (shareableItem) {
                    is VideoItem -> MediaKind.VIDEO
                    is AudioItem -> MediaKind.AUDIO
                    is ImageItem -> MediaKind.IMAGE
                    is TextItem -> MediaKind.TEXT
                    else -> MediaKind.UNKNOWN
                }
                val id = shareableItem.id
                val title = shareableItem.title
                val parentId = shareableItem.parentID
                val resources = shareableItem.resources.map { resource ->
                    val rmEntry = resource as Res
                    // Numeric Res attributes are widened to Long and stay null when absent;
                    // duration and value pass through unchanged.
                    ResourceInfo(rmEntry.bitrate?.toLong(), mediaKind, rmEntry.bitsPerSample?.toLong(), rmEntry.duration, rmEntry.sampleFrequency?.toLong(), rmEntry.size?.toLong(), rmEntry.value)
                }
                // A null id, title or parent ID throws NullPointerException here, while the list
                // is still being built and before any file is sent.
                FileInfo(id!!, title!!, parentId!!, mediaKind, resources)
            }
            fileChannel = this.channel
            files = fileList.iterator()
        } else {
            files = this.savedIterator as Iterator<*>
            fileChannel = this.savedChannel as ResultChannel
            KotlinIntrinsics.throwOnFailure(obj)
        }
        // Resumes here after each suspended send of a file
        while (files.hasNext()) {
            val file = files.next() as FileInfo
            this.savedChannel = fileChannel
            this.savedIterator = files
            // Same resume scheme as the folder loop, but label 2 makes the resume skip the folder
            // phase entirely.
            this.label = 2
            if (fileChannel.send(file, this) == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        AppLogger.forest.d("all sent")
        // The channel is closed with no cause only after the last file, so a receiver's loop ends
        // once both phases are done.
        this.channel.close(null)
        return Unit
    }
}

package unnamed

import com.telvovia.stbemu.core.player.ijk.impl.IjkPlayer
import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer
import `is`.xyz.mpv.MPVLib
import java.util.function.Predicate

/**
 * IjkPlayer's follow-ups to its player's callbacks: 1 after preparation reads the tracks, 2 after a
 * seek reports playing again, 3 when the first frame renders and 5 when the video size changes
 * lay the surface out.
 */
class PlayerTask(private val player: IjkPlayer, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> player.refreshTracks()
            2 -> if (player.isPlaying()) player.updateState(PlayerEvent.EVENT_PLAYING)
            3, 5 -> player.changeSurfaceSize()
            else -> AppLogger.forest.w("Unknown IJK task %d", kind)
        }
    }
}

/** MpvPlayer's follow-up to new video parameters (kind 0): take the video size and lay out. */
class VideoInfoRunnable(private val player: MpvPlayer, private val kind: Int) : Runnable {
    override fun run() {
        val width = if (player.isInitialized()) MPVLib.getPropertyInt("width") else null
        val height = if (player.isInitialized()) MPVLib.getPropertyInt("height") else null
        if (width != null && height != null && width > 0 && height > 0) {
            val state = player.playerState as PlayerStateData
            state.videoWidth = width
            state.videoHeight = height
        }
        player.changeSurfaceSize()
    }
}

/** A resume position worth seeking to: one past the start. */
object PlaybackFilters : (Any?) -> Boolean {
    override fun invoke(position: Any?): Boolean = position is Number && position.toLong() > 0
}

/** Tests a value with a Kotlin predicate function; kind tells the call sites apart. */
class FilterPredicate(private val kind: Int, private val test: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(value: Any?): Boolean = test.invoke(value)
}

/** A reference to IjkPlayer.seekTo(long) as a function of the position. */
class SeekReference(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(position: Any?): Any? {
        (boundReceiver as IjkPlayer).seekTo((position as Number).toLong())
        return Unit
    }
}

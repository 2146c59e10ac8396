/*
 * Shared fixtures for the player tests. PlayerScreen builds an activity with a surface and a
 * subtitle view, registers the four engines on the app's MediaPlayerHelperImpl and gives it the
 * container. Its current method creates and activates an engine, states records that engine's
 * state events, and runUntil advances the main looper until a condition holds. media and settings
 * build the FileMetadata and StreamSettings passed to play, and serve exposes byte arrays through
 * a local PortalServer. RecordingPlayer is a BasePlayer that plays nothing but logs track
 * selections, and matroska writes a small Matroska file from MkvTrack entries.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.ui.SubtitleView
import com.telvovia.stb.emu.pro.R
import java.io.File
import java.lang.ref.SoftReference
import java.nio.file.Files
import java.time.Duration
import java.util.Optional
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import portal.PortalServer

/** An activity holding the video container as MainActivity lays it out: surface and subtitles. */
class PlayerScreen {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val container = FrameLayout(activity)

    init {
        // The views get the app's own ids, so player code looking up R.id.video_surface or
        // R.id.subtitle_view finds them here.
        container.addView(SurfaceView(activity).apply { id = R.id.video_surface },
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container.addView(SubtitleView(activity).apply { id = R.id.subtitle_view })
        activity.setContentView(container)
    }

    /** The app's player manager with the four engines registered as MainActivity does. */
    val helper: MediaPlayerHelperImpl =
        (ComponentHolder.component.mediaPlayerHelperProvider.get() as MediaPlayerHelperImpl).also {
            // Ids, name resources and SwitchSupplier indexes 0 to 3 match the four engines. Exo
            // alone is passed true.
            it.registerPlayer("exo", R.string.player_name_exo, SwitchSupplier(0), true)
            it.registerPlayer("ijk", R.string.player_name_ijk, SwitchSupplier(1), false)
            it.registerPlayer("vlc", R.string.player_name_vlc, SwitchSupplier(2), false)
            it.registerPlayer("mpv", R.string.player_name_mpv, SwitchSupplier(3), false)
            // The manager keeps the container only through a SoftReference; the container property
            // here holds it strongly.
            it.videoContainer = SoftReference<View>(container)
        }

    /**
     * The getter asks the provider on each read rather than caching the config.
     */
    val config: ConfigImpl
        get() = ComponentHolder.component.configProvider.get() as ConfigImpl

    /** A player of that engine made current, as the toolbar's player menu does. */
    fun <T : Player> current(playerClass: Class<T>): T =
        playerClass.cast(helper.createPlayer(activity, playerClass).also { it.setAsCurrent() })

    /** The state events the player publishes from now on. */
    fun states(player: Player): MutableList<PlayerEvent> {
        // The list is filled by the subscriber as events arrive, keeping only StateEvent values.
        // Tests read it after each wait.
        val states = mutableListOf<PlayerEvent>()
        player.statusPublisher.subscribe { if (it is StateEvent) states.add(it.event) }
        return states
    }

    /** Runs the main looper, its clock going on, until the condition holds, for at most timeoutMs. */
    fun runUntil(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
        // The deadline is wall-clock time, not the looper's clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // idleFor moves the main looper's clock on by 10 ms and runs the tasks that fall due.
            // The sleep gives other threads real time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return true
            Thread.sleep(10)
        }
        // One last check after time runs out lets a condition met during the final sleep still
        // count.
        return condition()
    }

    fun release() {
        // Only the current player is released.
        helper.getCurrentPlayer()?.release()
    }
}

fun media(url: String) = FileMetadata().also { it.url = url }

/**
 * Every parameter has a default, so each test sets only the fields it checks.
 */
fun settings(startPosition: Long = 0L, audioLanguages: Array<String?> = arrayOf(), subtitlesEnabled: Boolean = true,
             subtitleLanguages: Array<String?> = arrayOf(), subtitlesUrl: String = "") =
    StreamSettings(-1, -1, -1, startPosition, subtitlesUrl, audioLanguages, subtitleLanguages, false, 0, 0, subtitlesEnabled)

/** Serves the files on 127.0.0.1 from a folder of their own. */
fun serve(vararg files: Pair<String, ByteArray>): PortalServer {
    // deleteOnExit deletes in reverse order of registration, so the files registered after the
    // directory go first, leaving it empty when its turn comes.
    val dir = Files.createTempDirectory("media").toFile().apply { deleteOnExit() }
    for ((name, bytes) in files) File(dir, name).apply { deleteOnExit() }.writeBytes(bytes)
    return PortalServer(dir)
}

/** A player engine that plays nothing and records the track selections asked of it. */
class RecordingPlayer(view: View, helper: MediaPlayerHelperImpl, configuration: PlayerConfiguration) :
    BasePlayer(view, helper, configuration) {
    /**
     * Each asked selection is kept as (type, id), in call order.
     */
    val selections = mutableListOf<Pair<TrackType, Int>>()
    /**
     * This exposes the inherited trackRegistry to tests.
     */
    val registry: TrackRegistry get() = trackRegistry

    override fun selectTrackForType(trackType: TrackType, trackId: Int, reason: SelectReason): Optional<out Track?> {
        // The call is recorded and no track is returned as chosen.
        selections.add(trackType to trackId)
        return Optional.empty()
    }

    override fun getLibraryNames(): List<String> = emptyList()
    override fun start() {}
    override fun pause() {}
    override fun resume() {}
    override fun release() {}
    override fun seekTo(position: Long) {}
    override fun isPlaying(): Boolean = false
    override fun getCurrentPosition(): Long = 0
    override fun getDuration(): Long = 0
    override fun getBufferPercentage(): Int = 0
    override fun getVolume(): Float = 0f
    override fun setVolume(volume: Float) {}
    override fun supportsNativeVolume(): Boolean = false
    override fun getSpeed(): Int = 1
    override fun setSpeed(speed: Int) {}
    override fun getSubtitlesEncoding(): String = "utf-8"
    override fun setSubtitlesEncoding(encoding: String) {}
    override fun attachSurface(surface: Surface) {}
    override fun detachSurface() {}
    override fun onDestroy() {}
}

/** A track of a test Matroska file: its type (2 audio, 0x11 subtitles) and language. */
class MkvTrack(val type: Int, val language: String)

/**
 * A small Matroska file, as a muxer writes one: the tracks (raw PCM audio, UTF-8 text) and one
 * cluster with a block of each track every 100 ms for durationMs.
 */
fun matroska(tracks: List<MkvTrack>, durationMs: Int = 1000): ByteArray {
    /**
     * Sizes always take eight bytes: a leading 0x01, then n big-endian in the other seven. A size
     * of 3, for example, becomes 01 00 00 00 00 00 00 03.
     */
    fun size(n: Long): ByteArray = ByteArray(8).also { b -> b[0] = 1; for (i in 1..7) b[i] = (n shr (8 * (7 - i))).toByte() }
    fun el(id: Long, vararg parts: ByteArray): ByteArray {
        val body = parts.fold(ByteArray(0)) { a, b -> a + b }
        // The id is cut down to its bytes without leading zeros, most significant first. 0x73C5
        // becomes 73 C5, and 0xAE stays one byte.
        val idBytes = generateSequence(id) { it shr 8 }.takeWhile { it != 0L }.map { it.toByte() }.toList().reversed().toByteArray()
        return idBytes + size(body.size.toLong()) + body
    }
    /**
     * Unsigned values are always written as eight big-endian bytes, whatever their size.
     */
    fun uint(id: Long, v: Long) = el(id, ByteArray(8) { (v shr (8 * (7 - it))).toByte() })
    fun str(id: Long, s: String) = el(id, s.toByteArray())
    /**
     * Floats are written as eight-byte IEEE doubles.
     */
    fun float(id: Long, v: Double) = el(id, java.nio.ByteBuffer.allocate(8).putDouble(v).array())
    /**
     * Tracks are numbered from 1 in list order. Type 2 gets the PCM entry, and any other type is
     * written as a UTF-8 text track.
     */
    val entries = tracks.mapIndexed { i, t ->
        val n = i + 1L
        when (t.type) {
            2 -> el(0xAE, uint(0xD7, n), uint(0x73C5, n), uint(0x83, 2), str(0x86, "A_PCM/INT/LIT"), str(0x22B59C, t.language),
                el(0xE1, float(0xB5, 8000.0), uint(0x9F, 1), uint(0x6264, 16)))
            else -> el(0xAE, uint(0xD7, n), uint(0x73C5, n), uint(0x83, 0x11), str(0x86, "S_TEXT/UTF8"), str(0x22B59C, t.language))
        }
    }
    /**
     * Blocks are made every 100 ms from 0 up to but not including durationMs. A duration of 1000
     * gives 0, 100 and so on up to 900, ten per track, with the tracks interleaved at each time.
     */
    val blocks = (0 until durationMs step 100).flatMap { ms ->
        tracks.mapIndexed { i, t ->
            val header = byteArrayOf((0x81 + i).toByte(), (ms shr 8).toByte(), ms.toByte())
            when (t.type) {
                // After the header come one byte of 0x80 and 1600 zero bytes.
                2 -> el(0xA3, header + 0x80.toByte() + ByteArray(1600))
                else -> el(0xA0, el(0xA1, header + 0.toByte() + "${t.language} $ms".toByteArray()), uint(0x9B, 100))
            }
        }
    }.toTypedArray()
    /**
     * The file header element comes first; it is built from the same uint and str helpers.
     */
    val header = el(0x1A45DFA3, uint(0x4286, 1), uint(0x42F7, 1), uint(0x42F2, 4), uint(0x42F3, 8), str(0x4282, "matroska"),
        uint(0x4287, 4), uint(0x4285, 2))
    /**
     * The segment holds three children in this order. The first has the value 1_000_000 and
     * durationMs as a double. The second has the track entries. The third is one cluster with a
     * zero value followed by all blocks.
     */
    return header + el(0x18538067, el(0x1549A966, uint(0x2AD7B1, 1_000_000), float(0x4489, durationMs.toDouble())),
        el(0x1654AE6B, *entries.toTypedArray()), el(0x1F43B675, uint(0xE7, 0), *blocks))
}

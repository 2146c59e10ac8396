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
import java.lang.ref.SoftReference
import java.util.Optional
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** An activity holding the video container as MainActivity lays it out: surface and subtitles. */
class PlayerScreen {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val container = FrameLayout(activity)

    init {
        container.addView(SurfaceView(activity).apply { id = R.id.video_surface },
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container.addView(SubtitleView(activity).apply { id = R.id.subtitle_view })
        activity.setContentView(container)
    }

    /** The app's player manager with the four engines registered as MainActivity does. */
    val helper: MediaPlayerHelperImpl =
        (ComponentHolder.component.mediaPlayerHelperProvider.get() as MediaPlayerHelperImpl).also {
            it.registerPlayer("exo", R.string.player_name_exo, SwitchSupplier(0), true)
            it.registerPlayer("ijk", R.string.player_name_ijk, SwitchSupplier(1), false)
            it.registerPlayer("vlc", R.string.player_name_vlc, SwitchSupplier(2), false)
            it.registerPlayer("mpv", R.string.player_name_mpv, SwitchSupplier(3), false)
            it.videoContainer = SoftReference<View>(container)
        }

    val config: ConfigImpl
        get() = ComponentHolder.component.configProvider.get() as ConfigImpl

    /** A player of that engine made current, as the toolbar's player menu does. */
    fun <T : Player> current(playerClass: Class<T>): T =
        playerClass.cast(helper.createPlayer(activity, playerClass).also { it.setAsCurrent() })

    /** The state events the player publishes from now on. */
    fun states(player: Player): MutableList<PlayerEvent> {
        val states = mutableListOf<PlayerEvent>()
        player.statusPublisher.subscribe { if (it is StateEvent) states.add(it.event) }
        return states
    }

    /** Runs the main looper until the condition holds, for at most timeoutMs. */
    fun runUntil(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(10)
        }
        return condition()
    }

    fun release() {
        helper.getCurrentPlayer()?.release()
    }
}

fun media(url: String) = FileMetadata().also { it.url = url }

fun settings(startPosition: Long = 0L, audioLanguages: Array<String?> = arrayOf(), subtitlesEnabled: Boolean = true) =
    StreamSettings(-1, -1, -1, startPosition, "", audioLanguages, arrayOf(), false, 0, 0, subtitlesEnabled)

/** A player engine that plays nothing and records the track selections asked of it. */
class RecordingPlayer(view: View, helper: MediaPlayerHelperImpl, configuration: PlayerConfiguration) :
    BasePlayer(view, helper, configuration) {
    val selections = mutableListOf<Pair<TrackType, Int>>()
    val registry: TrackRegistry get() = trackRegistry

    override fun selectTrackForType(trackType: TrackType, trackId: Int, reason: SelectReason): Optional<out Track?> {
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

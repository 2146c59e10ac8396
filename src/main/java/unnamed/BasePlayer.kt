/*
 * Base class for video players that put a SurfaceView inside a parent view and size it to the
 * current aspect-ratio mode. Building an instance pulls its dependencies from ComponentHolder and
 * loads the subclass's native libraries. After that, init() must run to find the surface view and
 * do a first layout pass. Playback goes through play(), which resets the shared TrackRegistry,
 * rewrites the URL in setURL and then calls the subclass's start() or stop(). Layout flows from
 * setViewport, setPipMode or updateVideoSize into PlayerStateData and then into changeSurfaceSize,
 * which reads that same state object; state changes go out through statusPublisher.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import android.media.session.MediaSession
import com.getkeepsafe.relinker.ReLinker
import kotlinx.coroutines.cancel
import androidx.core.view.ViewCompat
import com.telvovia.stbemu.R
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2
import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer
import java.lang.ref.SoftReference
import java.util.Optional
import kotlin.math.abs
import kotlin.math.min

/**
 * Most members cast playerState to PlayerStateData, so assigning any other PlayerStateHolder makes
 * those calls throw ClassCastException.
 */
abstract class BasePlayer(@JvmField protected val parentView: View, val mediaPlayerHelper: MediaPlayerHelperImpl, private val playerConfiguration: PlayerConfiguration) : Player {
    /**
     * setPipMode sets this even while in full screen, so updatePosition can apply it later.
     */
    private var pipModeFlag = false
    /**
     * Last state accepted by updateState; the state getter turns its ordinal into a code.
     */
    @JvmField protected var mState = PlayerEvent.EVENT_NONE
    /**
     * Held softly: once the reference is cleared, getSurfaceView is empty and every method that
     * needs the surface returns early or does nothing.
     */
    private var surfaceViewRef = SoftReference<SurfaceView>(null)
    override val statusPublisher = EventPublisher()
    override val errorPublisher = EventPublisher()
    /**
     * The PID getters, refreshTracks and play all lock on this object while reading or clearing
     * it.
     */
    @JvmField protected val trackRegistry: TrackRegistry = TrackRegistry()
    internal val mSurfaceCallback = SurfaceCallback(this)
    private var webViewManager: WebViewManager? = null
    lateinit var config: ConfigImpl
    override lateinit var playlist: Playlist
    override var playerState: PlayerStateHolder = PlayerStateData()
        set(state) {
            field = state
            AppLogger.forest.i("Player state: %s", state)
        }
    private var mediaSessionListener: MediaSessionController? = null
    @JvmField protected val mainHandler = Handler(Looper.getMainLooper())
    @JvmField protected val ffmpegVersion = "Lavf53.32.100"
    /**
     * Last box passed to setViewport, restored when picture-in-picture is turned off. It starts at
     * zero size, so turning pip off before any setViewport call reaches updateVideoSize with 0x0,
     * which rejects it.
     */
    private var viewport: Viewport = Viewport(0, 0, 0, 0)
    override var fileMetadata: FileMetadata? = null
    override var streamSettings: StreamSettings? = null
    override var isOnFront = false
    private var initialized = false

    /**
     * Runs from the constructor, before init() and before any subclass property is initialized.
     * loadLibraries calls the abstract getLibraryNames from here, so overrides must not read
     * subclass state.
     */
    init {
        val bundle = ComponentHolder.component
        config = bundle.configProvider.get()
        playlist = bundle.playlistProvider.get()
        mediaSessionListener = bundle.mediaSessionListenerProvider.get()
        webViewManager = bundle.webViewManagerProvider.get()
        loadLibraries(parentView.context)
    }

    val context: Context
        get() = parentView.context

    override fun init() {
        // requireViewById throws if parentView has no child with the video_surface id, so init()
        // needs that layout to be in place.
        val surfaceView = ViewCompat.requireViewById<SurfaceView>(parentView, R.id.video_surface)
        val surfaceHolder = surfaceView.holder
        surfaceHolder.setFormat(PixelFormat.RGBX_8888)
        Optional.ofNullable(surfaceHolder).ifPresent(ConsumerAdapter(16, SurfaceHolderInitializer(this)))
        surfaceViewRef = SoftReference(surfaceView)
        // A fresh FileMetadata replaces any earlier one, so videoUrl reads empty until play stores
        // new metadata.
        this.fileMetadata = FileMetadata()
        AppLogger.forest.i("parent view size: ${parentView.width}x${parentView.height}")
        (playerState as PlayerStateData).viewWidth = parentView.width
        (playerState as PlayerStateData).viewHeight = parentView.height
        // The parent may not have been laid out yet and may have zero size. In that case
        // changeSurfaceSize returns an empty SurfaceSize and leaves the surface layout alone until
        // a later resize.
        applyAspectRatio(config.prefs.videoAspectRatio)
    }

    /**
     * Synchronized and guarded by initialized, so each instance loads its libraries once. The flag
     * is set before loading, so a failed load is not retried. For ExoPlayer2 a failing library is
     * logged and the rest still load; every other player rethrows the first failure.
     */
    @Synchronized
    open fun loadLibraries(context: Context) {
        if (!initialized) {
            this.initialized = true
            val libraryNames = getLibraryNames()
            for (str in libraryNames) {
                try {
                    loadLibrary(context, str)
                } catch (e: Exception) {
                    if (this !is ExoPlayer2) {
                        throw e
                    }
                    AppLogger.forest.w(e)
                }
            }
        }
    }

    /**
     * Computes the displayed video box inside the view size stored in playerState and writes its
     * size and centring margins into the surface view's FrameLayout params. It returns a zero
     * SurfaceSize and changes no layout when the surface view is gone or when either the view size
     * or the video size has a zero side.
     */
    @SuppressLint("SwitchIntDef")
    override fun changeSurfaceSize(): SurfaceSize {
        val view: View = getSurfaceView().orElse(null) ?: return SurfaceSize(0, 0, 0, 0)
        val state = playerState as PlayerStateData
        val currentWidth = state.viewWidth
        val currentHeight = state.viewHeight
        val videoWidth = state.videoWidth
        val videoHeight = state.videoHeight
        var sourceWidth = state.sourceWidth
        var sourceHeight = state.sourceHeight
        var sarNum = state.sarNum
        var sarDen = state.sarDen
        val aspectRatio = state.aspectRatio
        if ((currentWidth * currentHeight.toDouble()).toInt() == 0 || videoWidth * videoHeight == 0) {
            AppLogger.forest.i("dw:" + currentWidth.toDouble() + ", dh: " + currentHeight.toDouble() + ", mVideoWidth: " + videoWidth + ", mVideoHeight:" + videoHeight)
            return SurfaceSize(0, 0, 0, 0)
        }
        // A missing source size falls back to the decoded video size and is saved back, so later
        // calls and the scale factors below use the same values.
        if (sourceWidth == 0 || sourceHeight == 0) {
            sourceWidth = videoWidth
            sourceHeight = videoHeight
            state.sourceWidth = videoWidth
            state.sourceHeight = videoHeight
        }
        // A zero sample aspect ratio is treated as square pixels (1:1) and saved back.
        if (sarNum == 0 || sarDen == 0) {
            sarNum = 1
            sarDen = 1
            state.sarNum = 1
            state.sarDen = 1
        }
        AppLogger.forest.i("mSarNum:$sarNum, mSarDen:$sarDen")
        // division is the pixel aspect ratio and division2 the display aspect ratio of the
        // picture. The pixel ratio is applied only when it differs from 1 by at least
        // MAX_DOUBLE_ABS_DIFF. For example, source 720x576 with SAR 16:15 gives 720 * 1.0667 / 576
        // = 1.333, while 1920x1080 at 1:1 gives 1.778.
        val division = if (sarDen != 0) sarNum.toDouble() / sarDen.toDouble() else 1.0
        var division2 = if (abs(division - 1.0) < MAX_DOUBLE_ABS_DIFF) {
            if (sourceHeight != 0) sourceWidth.toDouble() / sourceHeight.toDouble() else 1.0
        } else {
            if (sourceHeight != 0) (sourceWidth * division) / sourceHeight.toDouble() else 1.0
        }
        // When fitHorizontal is set, the full view width is kept and the height is derived from it
        // after the switch. Otherwise dw and dh start at the view size and the branches only
        // narrow dw.
        var fitHorizontal = false
        val isMpv: Boolean = this is MpvPlayer
        var dw: Double = currentWidth.toDouble()
        var dh: Double = currentHeight.toDouble()
        // For the MPV player only the two fit modes change the box; every other mode keeps the
        // whole view size.
        if (isMpv) {
            when (aspectRatio) {
                AspectRatio.SURFACE_FIT_HORIZONTAL -> {
                    fitHorizontal = true
                }
                AspectRatio.SURFACE_FIT_VERTICAL -> dw = dh * division2
                else -> {}
            }
        } else {
            // dw2 is the view's own aspect ratio; comparing it with the picture's ratio decides
            // which side to fill.
            val dw2 = currentWidth / currentHeight.toDouble()
            AppLogger.forest.i("Current size method:%s", aspectRatio)
            when (aspectRatio) {
                // In a 1920x1080 view (1.778) with a 4:3 picture (1.333), dw2 is not below the
                // ratio, so dw = 1080 * 1.333 = 1440 and dh stays 1080, leaving bars at the sides.
                // A 2.39 picture in the same view sets fitHorizontal instead and gets 1920 x 803.
                AspectRatio.SURFACE_AUTO -> if (dw2 < division2) {
                    fitHorizontal = true
                } else {
                    dw = dh * division2
                }
                AspectRatio.SURFACE_FIT_HORIZONTAL -> fitHorizontal = true
                AspectRatio.SURFACE_FIT_VERTICAL -> dw = dh * division2
                // Fill keeps both view sides, so the picture is stretched to the view.
                AspectRatio.SURFACE_FILL -> dw = currentWidth.toDouble()
                else -> {
                    // Fixed ratios replace the source ratio
                    division2 = when (aspectRatio) {
                        AspectRatio.SURFACE_1_1 -> 1.0
                        AspectRatio.SURFACE_2_1 -> 2.0
                        AspectRatio.SURFACE_3_2 -> 1.5
                        AspectRatio.SURFACE_4_3 -> 1.3333333333333333
                        AspectRatio.SURFACE_5_4 -> 1.25
                        AspectRatio.SURFACE_11_8 -> 1.375
                        AspectRatio.SURFACE_14_9 -> 1.5555555555555556
                        AspectRatio.SURFACE_14_10 -> 1.4
                        AspectRatio.SURFACE_16_9 -> 1.7777777777777777
                        AspectRatio.SURFACE_16_10 -> 1.6
                        AspectRatio.SURFACE_21_9 -> 2.3333333333333335
                        AspectRatio.SURFACE_235_100 -> 2.35
                        AspectRatio.SURFACE_239_100 -> 2.39
                        AspectRatio.SURFACE_276_100 -> 2.76
                        AspectRatio.SURFACE_2414_1000 -> 2.414
                        else -> -1.0
                    }
                    // A mode missing from the table yields -1.0, which keeps the full view width
                    // and height, the same as fill. Known fixed ratios go through the same
                    // wider-or-narrower choice as auto.
                    if (division2 <= 0.0) {
                        dw = currentWidth.toDouble()
                    } else if (dw2 < division2) {
                        fitHorizontal = true
                    } else {
                        dw = dh * division2
                    }
                }
            }
        }
        if (fitHorizontal) {
            dh = dw / division2
        }
        // The margins centre the box: a box 1440 wide in a 1920 view gives left = 240 and top = 0.
        val left = ((currentWidth - dw) / 2.0).toInt()
        val top = ((currentHeight - dh) / 2.0).toInt()
        AppLogger.forest.i("margins (left: $left, top: $top)")
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        // MPV scales the box by videoWidth/sourceWidth and videoHeight/sourceHeight; when video
        // and source sizes match, the params equal dw and dh.
        if (isMpv) {
            layoutParams.width = (videoWidth * dw / sourceWidth).toInt()
            layoutParams.height = (videoHeight * dh / sourceHeight).toInt()
        } else {
            // Dividing by wScale and hScale cancels the video/source factor, so the params equal
            // dw and dh up to integer truncation. With video width 1440 and source width 720, the
            // width is 1440 * dw / 720 / 2 = dw.
            val wScale = videoWidth.toDouble() / sourceWidth.toDouble()
            val hScale = videoHeight.toDouble() / sourceHeight.toDouble()
            AppLogger.forest.i("wScale = $wScale, hScale = $hScale")
            layoutParams.width = (videoWidth * dw / sourceWidth / wScale).toInt()
            layoutParams.height = (videoHeight * dh / sourceHeight / hScale).toInt()
        }
        layoutParams.leftMargin = left
        layoutParams.topMargin = top
        view.layoutParams = layoutParams
        AppLogger.forest.i("size(w: ${layoutParams.width}, h: ${layoutParams.height})")
        // The result carries the fitted box and the view size it was fitted into.
        return SurfaceSize(dw.toInt(), dh.toInt(), currentWidth, currentHeight)
    }

    /**
     * Hook that applyAspectRatio calls after the surface has been resized.
     */
    open fun onAspectRatioApplied() {
    }

    /**
     * Stores the mode before resizing, because changeSurfaceSize reads the mode from playerState.
     */
    fun applyAspectRatio(aspectRatio: AspectRatio) {
        AppLogger.forest.i("setAspectRatio(ar: %s, save: %s)", aspectRatio, false)

        (playerState as PlayerStateData).aspectRatio = aspectRatio
        changeSurfaceSize()
        onAspectRatioApplied()
    }

    override var aspectRatio: AspectRatio
        get() {
            return (playerState as PlayerStateData).aspectRatio
        }
        set(aspectRatio) {
            applyAspectRatio(aspectRatio)
        }

    /**
     * Locking trackRegistry keeps these reads from interleaving with the clearing done in play and
     * refreshTracks.
     */
    override val audioPID: Optional<TrackInfo>
        get() {
            synchronized(trackRegistry) { return trackRegistry.audioTracks.current() }
        }

    override val audioPIDs: List<TrackInfo>
        get() {
            synchronized(trackRegistry) { return trackRegistry.audioTracks.getTracks() }
        }

    /**
     * Chooses one of two action masks, based only on whether the last accepted state is playing.
     */
    override val availableActions: Long
        get() = if (mState == PlayerEvent.EVENT_PLAYING) 3586L else 3588L

    /**
     * Id shared by every placeholder "Disabled" track built in createDisabledTrack.
     */
    override val disabledTrackId: Int
        get() = -1

    override val videoUrl: String
        get() {
            val xe = metadata()
            // Yields an empty string when there is no metadata or its url is null.
            val url: String? = if (xe != null) Optional.ofNullable(xe.url).orElse(null) else null
            return url ?: ""
        }

    // Maps the player event ordinal to the reported state code
    override val state: Int
        get() {
            // Depends on the declaration order of PlayerEvent, so reordering or inserting enum
            // values changes the reported codes. Any ordinal not listed maps to 1.
            return when (mState.ordinal) {
                0 -> 0
                2 -> 3
                3 -> 2
                5 -> 7
                6, 9 -> 3
                7, 8, 10 -> 6
                11, 12 -> 8
                else -> 1
            }
        }

    /**
     * Adds a placeholder "Disabled" track, flagged as selected, when the registry has no current
     * track of the given type. The lookup goes by ordinals 1 to 4; any other ordinal counts as
     * having no current track. If createDisabledTrack then returns an UnknownTrack, no branch
     * below matches and nothing is added.
     */
    fun ensureDefaultTrack(trackType: TrackType) {
        val registry = trackRegistry
        // Current track of the given type, if any
        val current: Optional<*> = when (trackType.ordinal) {
            1 -> registry.videoTracks.current().map(MappingFunction(4))
            2 -> registry.audioTracks.current().map(MappingFunction(5))
            3 -> registry.subtitleTracks.current().map(MappingFunction(6))
            4 -> registry.metadataTracks.current().map(MappingFunction(7))
            else -> Optional.empty<Any>()
        }

        if (!current.isPresent) {
            val track = createDisabledTrack(trackType, true)
            if (track is VideoTrack) {
                registry.videoTracks.add(track)
            } else if (track is TrackInfo) {
                registry.audioTracks.add(track)
            } else if (track is SubtitleTrack) {
                registry.subtitleTracks.add(track)
            } else if (track is MetadataTrack) {
                registry.metadataTracks.add(track)
            }
        }
    }

    /**
     * Only a real change is stored and published, so repeating the same state produces no event
     * and no toast. The new state is published before the error toasts are shown.
     */
    fun updateState(newState: PlayerEvent) {
        if (mState != newState) {
            mState = newState
            statusPublisher.publish(StateEvent(newState))
            when (mState) {
                PlayerEvent.EVENT_HTTP_ERROR -> {
                    Toast.makeText(context, "This stream cannot be played: network error", Toast.LENGTH_SHORT).show()
                }
                PlayerEvent.EVENT_ERROR -> {
                    Toast.makeText(context, "This stream cannot be played", Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        }
    }

    /**
     * Rebuilds the stream settings with url as the subtitles URL and every other field copied from
     * the current settings. It throws NullPointerException if those settings lack a subtitles URL
     * or either language array. With no current settings the url is dropped and the settings stay
     * null.
     */
    override fun loadExternalSubtitles(url: String) {
        val current = streamSettings
        val settings: StreamSettings?
        if (current != null) {
            if (current.subtitlesUrl == null) {
                throw NullPointerException("subtitlesUrl is marked non-null but is null")
            }
            val preferredAudioLanguages = current.audioLanguages
                ?: throw NullPointerException("preferredAudioLanguages is marked non-null but is null")
            val preferredSubtitleLanguages = current.subtitleLanguages
                ?: throw NullPointerException("preferredSubtitleLanguages is marked non-null but is null")
            settings = StreamSettings(current.videoTrack, current.audioTrack, current.subtitleTrack, current.startPosition, url, preferredAudioLanguages, preferredSubtitleLanguages, current.isLive, current.audioDelay, current.subtitleDelay, current.subtitlesEnabled)
        } else {
            settings = null
        }
        streamSettings = settings
    }

    /**
     * Clears the video, audio and subtitle lists but keeps metadata tracks, then passes an
     * unselected Disabled audio entry and subtitle entry to trackRegistry.add. Subclasses that
     * override this add their real tracks.
     */
    open fun refreshTracks() {
        AppLogger.forest.i("updateTracksList()")
        synchronized(trackRegistry) {
            trackRegistry.videoTracks.clear()
            trackRegistry.audioTracks.clear()
            trackRegistry.subtitleTracks.clear()
            trackRegistry.add(createDisabledTrack(TrackType.AUDIO, false))
            trackRegistry.add(createDisabledTrack(TrackType.SUBTITLES, false))
        }
    }

    open fun metadata(): FileMetadata? {
        return fileMetadata
    }

    open fun onSurfaceChanged(surfaceHolder: SurfaceHolder?, i: Int, i2: Int, i3: Int) {
    }

    /**
     * Replays the current metadata with default settings: track indices -1, start at 0, an empty
     * subtitles URL, empty language arrays, not live and zero delays. Does nothing when no
     * metadata is set.
     */
    override fun play() {
        val metadata = fileMetadata
        if (metadata != null) {
            play(metadata, StreamSettings(-1, -1, -1, 0L, "", arrayOfNulls<String>(0), arrayOfNulls<String>(0), false, 0, 0))
        }
    }

    /**
     * Any exception from cycling the track is logged and swallowed, so it never reaches the
     * caller.
     */
    override fun setAudioLangOffset(offset: Int) {
        try {
            audioPID.ifPresent(ConsumerAdapter(13, AudioTrackCycler(this, offset)))
        } catch (t: Exception) {
            AppLogger.forest.e(t)
        }
    }

    override var isFullScreen: Boolean
        get() = (playerState as PlayerStateData).isFullScreen
        set(fullScreen) {
            (playerState as PlayerStateData).isFullScreen = fullScreen
        }

    /**
     * Mute is not supported here: reading returns false and writing only logs, which matches
     * supportsMute being false.
     */
    override var muted: Boolean
        get() {
            AppLogger.forest.tag("[player:base]")
            AppLogger.forest.w("isMuted(). Not implemented!")
            return false
        }
        set(z) {
            AppLogger.forest.tag("[player:base]")
            AppLogger.forest.w("setMuted(%s). Not implemented!", z)
        }

    override val supportsMute: Boolean
        get() = false

    /**
     * Publishes PLAYING directly instead of going through updateState, so mState keeps its old
     * value and the state getter does not change.
     */
    open fun onResume() {
        resume()
        statusPublisher.publish(StateEvent(PlayerEvent.EVENT_PLAYING))
    }

    open val pipMode: Boolean
        get() = pipModeFlag

    override fun setPipMode(z: Boolean) {
        setPipMode(z, false)
    }

    /**
     * Without force, a repeated value is ignored. The flag is saved before the full-screen check,
     * so in full screen only the flag changes; updatePosition later calls this with force to apply
     * it. Turning pip on fills the 1920x1080 reference box at the origin, and turning it off
     * restores the box last passed to setViewport.
     */
    open fun setPipMode(enabled: Boolean, force: Boolean) {
        AppLogger.forest.i("Set picture-in-picture mode: %s", enabled)
        if (!force && enabled == pipModeFlag) {
            return
        }
        pipModeFlag = enabled
        if (isFullScreen) {
            return
        }
        if (enabled) {
            updateVideoSize(MAX_SCREEN_WIDTH, MAX_SCREEN_HEIGHT, 0, 0)
        } else {
            val vp = viewport
            setViewport(vp.width, vp.height, vp.x, vp.y)
        }
    }

    open fun clearSurface() {
        AppLogger.forest.d("clearSurface()")
        getSurfaceHolder().ifPresent(ConsumerAdapter(9, SurfaceClearer))
    }

    /**
     * Placeholders share the id from disabledTrackId and the label "Disabled". A type with no
     * branch yields an UnknownTrack, which fits none of the registry lists.
     */
    fun createDisabledTrack(trackType: TrackType, selected: Boolean): Track {
        val trackId = disabledTrackId
        return when (trackType) {
            TrackType.VIDEO -> VideoTrack(trackId, null, null, true, "Disabled", null, listOf("", ""), null, TrackCompatibility.SUPPORTED, selected)
            TrackType.AUDIO -> TrackInfo(trackId, null, null, true, "Disabled", null, listOf("", ""), null, TrackCompatibility.SUPPORTED, selected)
            TrackType.SUBTITLES -> SubtitleTrack(trackId, null, null, true, "Disabled", null, listOf("", ""), null, TrackCompatibility.SUPPORTED, selected)
            TrackType.METADATA -> MetadataTrack(trackId, null, null, true, "Disabled", null, listOf("", ""), null, TrackCompatibility.SUPPORTED, selected)
            else -> UnknownTrack(trackType)
        }
    }

    protected open fun getSurfaceHolder(): Optional<SurfaceHolder> {
        return getSurfaceView().map { obj: SurfaceView -> obj.holder }
    }

    /**
     * Detaches through the holder of the current surface view and does nothing once that view is
     * gone; the overload below works on a holder it is given.
     */
    fun removeSurfaceCallback() {
        AppLogger.forest.i("removeSurfaceCallback()")
        getSurfaceHolder().ifPresent(ConsumerAdapter(14, SurfaceCallbackDetacher(this)))
    }

    internal fun removeSurfaceCallback(holder: SurfaceHolder?) {
        Optional.ofNullable(holder).ifPresent(ConsumerAdapter(12, SurfaceCallbackRemover(this)))
    }

    /**
     * Releases any existing session before creating a new one, so this controller never keeps two
     * sessions alive. IllegalArgumentException is logged as an error and NullPointerException as a
     * warning, and neither stops playback. Nothing happens when the configuration disables media
     * sessions or no controller was provided.
     */
    fun startMediaSession() {
        if (playerConfiguration.mediaSessionEnabled) {
            val controller = mediaSessionListener
            if (controller != null) {
                val session = controller.session
                try {
                    if (session != null) {
                        session.setActive(false)
                        session.release()
                    }
                    val newSession = MediaSession(controller.context, controller.tag, null)
                    controller.session = newSession
                    newSession.setCallback(MediaSessionCallback(), null)
                    controller.updateSession()
                } catch (e: IllegalArgumentException) {
                    AppLogger.forest.e(e)
                } catch (e: NullPointerException) {
                    AppLogger.forest.w(e)
                }
            }
        } else {
            AppLogger.forest.i("Media session disabled")
        }
    }

    /**
     * Runs whatever the configuration flag says. It releases and clears the session, then cancels
     * the controller's coroutine scope, which also cancels any work launched in it.
     */
    fun stopMediaSession() {
        val controller = mediaSessionListener
        if (controller != null) {
            val session = controller.session
            if (session != null) {
                session.setActive(false)
                session.release()
                controller.session = null
            }
            val scope = controller.scope
            if (scope != null) {
                scope.cancel()
            }
        }
    }

    override fun enableSubtitles(enable: Boolean) {
    }

    /**
     * Tracks, their selection reasons and the settings are reset before any URL check, so a call
     * that returns early below still leaves the lists cleared.
     */
    override fun play(fileMetadata: FileMetadata, streamSettings: StreamSettings) {
        synchronized(trackRegistry) {
            trackRegistry.videoTracks.clear()
            trackRegistry.audioTracks.clear()
            trackRegistry.subtitleTracks.clear()
            trackRegistry.videoTracks.setReason(SelectReason.NONE)
            trackRegistry.audioTracks.setReason(SelectReason.NONE)
            trackRegistry.subtitleTracks.setReason(SelectReason.NONE)
        }

        this.streamSettings = streamSettings

        var newUrl: String = Optional.ofNullable(fileMetadata.url).orElse("")
        if (newUrl.isEmpty()) {
            AppLogger.forest.w("URL is empty")
            return
        }

        // A URL equal to the current one is skipped only while playing; a stopped player starts it
        // again.
        if (newUrl == videoUrl && isPlaying()) {
            AppLogger.forest.i("Already have this URL")
            return
        }

        // Read before fileMetadata is replaced, because videoUrl is derived from fileMetadata.
        val previousUrl = videoUrl
        this.fileMetadata = fileMetadata
        // Resets the state to EVENT_NONE, which publishes an event if the player was in any other
        // state.
        updateState(PlayerEvent.EVENT_NONE)

        if ("http://" == newUrl) {
            AppLogger.forest.i("rewriting empty URL")
            newUrl = previousUrl
        }

        val udpxyEnabled = config.profile.isUdpxyEnabled
        val udpxyUrl = config.profile.udpxyUrl
        // setURL returns false only for an empty URL, in which case stop() runs instead of
        // start(). Exceptions from either call are logged.
        val shouldStop = !setURL(newUrl, udpxyEnabled, udpxyUrl)

        try {
            if (shouldStop) {
                AppLogger.forest.i("Skipping empty media URL")
                stop()
            } else {
                start()
            }
        } catch (ex: Exception) {
            AppLogger.forest.e(ex)
        }
    }

    override fun setAudioLanguage(primaryLanguage: String?, secondaryLanguage: String?) {
    }

    override fun setEnableChromaKey(enable: Boolean) {
    }

    override fun setSubtitleOffset(offset: Int) {
        subtitlePID.ifPresent(ConsumerAdapter(10, SubtitleTrackCycler(this, offset)))
    }

    override fun setSubtitlesLanguage(primaryLanguage: String?, secondaryLanguage: String?) {
    }

    open fun selectSubtitlesLanguage(primary: String, secondary: String) {
    }

    open fun selectAudioLanguage(primary: String, secondary: String) {
    }

    override fun selectTrackForType(
        trackType: TrackType,
        trackId: Int,
        reason: SelectReason
    ): Optional<out Track?> {
        return Optional.empty()
    }

    override fun setAsCurrent() {
        mediaPlayerHelper.setCurrentPlayer(this)
    }

    /**
     * Rewrites url, stores the result in fileMetadata.url and returns true; it returns false only
     * for an empty url.
     */
    open fun setURL(url: String, udpxyEnabled: Boolean, udpxyHost: String?): Boolean {
        var url = url
        val currentMetadata = fileMetadata
        if (currentMetadata != null) {
            Optional.ofNullable(currentMetadata.headers)
        }

        if (url.isEmpty()) {
            AppLogger.forest.w("Url is empty")
            return false
        }

        var reference: String? = null
        if (url.startsWith("/")) {
            // Local file URLs with the /media/USB-pseudo-1 prefix are mapped to the external storage path
            val key = "/media/USB-pseudo-1"
            val path: String = url.replace("//", "/")
            val value = Environment.getExternalStorageDirectory().absolutePath
            reference = "file://" + path.replace(key, value)
        } else {
            val customStreamProtocol: String =
                config.profile.overwriteStreamProtocol
            AppLogger.forest.i(
                "customStreamProtocol: %s",
                customStreamProtocol
            )
            // The configured protocol replaces udp:// or rtp:// first, so the multicast lock or
            // udpxy below follow the new scheme.
            if (customStreamProtocol.isNotEmpty()) {
                url = Regex("(udp|rtp)://").replace(url, "$customStreamProtocol://")
            }
            // scheme is the text before the first "://" and is empty when there is none; only udp
            // and rtp schemes are rewritten below.
            val ijk: Int = url.indexOf("://")
            val scheme: String = if (ijk >= 0) url.substring(0, ijk) else ""

            AppLogger.forest.i("setURL: %s", url)
            // For direct multicast without udpxy, a Wi-Fi multicast lock is created and acquired
            // when none is held, and the calling thread then sleeps for 500 ms. The lock is not
            // released in this class.
            if (!udpxyEnabled && ("udp" == scheme || "rtp" == scheme)) {
                val currentLock = MulticastLockHolder.multicastLock
                if (currentLock == null || !currentLock.isHeld) {
                    val wm =
                        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    MulticastLockHolder.multicastLock = wm.createMulticastLock("StbEmu MultiCast Lock")
                    MulticastLockHolder.multicastLock?.setReferenceCounted(true)
                    MulticastLockHolder.multicastLock?.acquire()
                    MulticastLockHolder.multicastLock?.isHeld
                    try {
                        Thread.sleep(500L)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                if (url[url.indexOf("//") + 2] != '@') {
                    reference = url.replace("//", "//@")
                    AppLogger.forest.i("Inserted @ char into url -> %s", url)
                }
            } else {
                if ("udp" == scheme) {
                    reference = url.replace("udp://", "$udpxyHost/udp/")
                    AppLogger.forest.i(
                        "Rewriting URL (udp) for UDPXY: %s -> %s",
                        url,
                        reference
                    )
                } else if ("rtp" == scheme) {
                    reference = url.replace("rtp://", "$udpxyHost/rtp/")
                    AppLogger.forest.i(
                        "Rewriting URL (rtp) for UDPXY: %s -> %s",
                        url,
                        reference
                    )
                }
            }
        }

        // Only a rewritten URL replaces url; otherwise the input is kept, with any protocol
        // override already applied.
        if (reference != null) {
            url = reference
        }
        // The result is written into fileMetadata, so after play the videoUrl getter returns the
        // rewritten URL.
        val updatedMetadata = fileMetadata
        if (updatedMetadata != null) {
            updatedMetadata.url = url
        }
        val loggedMetadata = fileMetadata
        val loggedUrl: String? = if (loggedMetadata != null) Optional.ofNullable(loggedMetadata.url).get() else null
        AppLogger.forest.i("file metadata: url: %s", loggedUrl)

        return true
    }

    /**
     * Leaves full screen and remembers the box, which setPipMode restores when picture-in-picture
     * turns off. Viewport takes x and y first, unlike this method.
     */
    override fun setViewport(width: Int, height: Int, x: Int, y: Int) {
        isFullScreen = false
        updateVideoSize(width, height, x, y)
        viewport = Viewport(x, y, width, height)
    }

    /**
     * Replaces the surface view's params with match-parent ones, so the size set by
     * changeSurfaceSize is dropped and only the margins apply.
     */
    override fun setWindowPosition(x: Int, y: Int) {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.leftMargin = x
        params.topMargin = y
        getSurfaceView().ifPresent(ConsumerAdapter(11, SurfaceLayoutParamsSetter(params)))
    }

    /**
     * The media session is torn down first. STOPPED is then published here and again by
     * updateState unless mState already was STOPPED, so listeners can receive it twice.
     */
    override fun stop() {
        stopMediaSession()
        val stopped = PlayerEvent.EVENT_STOPPED
        statusPublisher.publish(StateEvent(stopped))
        mainHandler.post(ScheduledAction(this, 28))
        updateState(stopped)
    }

    /**
     * Copies the margins and view size from playerState onto the surface view's parent. That
     * parent must be a FrameLayout with FrameLayout params, or this throws ClassCastException.
     */
    override fun updateParentView() {
        val surfaceView = getSurfaceView().orElse(null) ?: return
        val layout = surfaceView.parent as FrameLayout
        val layoutParams = layout.layoutParams as FrameLayout.LayoutParams
        val state = playerState as PlayerStateData
        layoutParams.leftMargin = state.marginLeft
        layoutParams.topMargin = state.marginTop
        layoutParams.width = state.viewWidth
        layoutParams.height = state.viewHeight
        layout.layoutParams = layoutParams
    }

    override fun updatePosition() {
        setPipMode(pipModeFlag, true)
    }

    /**
     * Acts only in full screen; otherwise the last box stays as it is.
     */
    override fun updateVideoSize() {
        if (isFullScreen) {
            val state = playerState as PlayerStateData
            updateVideoSize(state.videoWidth,
                    state.videoHeight,
                    0, 0)
        }
    }

    override fun videoHeight(): Int {
        return (playerState as PlayerStateData).videoHeight
    }

    override fun videoWidth(): Int {
        return (playerState as PlayerStateData).videoWidth
    }

    /**
     * The arguments describe a box in the 1920x1080 reference space, as passed by setViewport or
     * setPipMode, and are scaled to the size of the web view's parent. Nothing changes when either
     * side is zero, when there is no web view manager or web view, or when the web view has no
     * parent.
     */
    override fun updateVideoSize(videoWidth: Int, videoHeight: Int, marginLeft: Int, marginTop: Int) {
        if (videoWidth * videoHeight == 0) {
            AppLogger.forest.w("Incorrect video size(" + videoWidth + ", " + videoHeight + ")")
            return
        }
        val manager = webViewManager ?: return
        val portalWebView = manager.findWebViewById(1) ?: return
        val layoutParams = portalWebView.layoutParams as FrameLayout.LayoutParams
        val parent = (portalWebView as PortalWebView).parentView
        if (parent == null) {
            AppLogger.forest.e("WebView parent not set")
            return
        }

        val state = playerState as PlayerStateData
        // The stored video size is kept landscape, so 1080x1920 becomes 1920x1080. Any side still
        // missing then takes the argument's value.
        if (state.videoWidth < state.videoHeight) {
            val videoWidth2: Int = state.videoWidth
            state.videoWidth = state.videoHeight
            state.videoHeight = videoWidth2
        }

        if (state.videoHeight <= 0) {
            state.videoHeight = videoHeight
        }
        if (state.videoWidth <= 0) {
            state.videoWidth = videoWidth
        }

        val viewRefWidth = parent.width
        val viewRefHeight = parent.height
        AppLogger.forest.i("DISPLAY: w:%d, h:%d", viewRefWidth, viewRefHeight)

        if (state.isFullScreen) {
            state.viewWidth = parent.width
            state.viewHeight = parent.height
            state.marginLeft = 0
            state.marginTop = 0
        } else {
            // This factor fits the reference space into the parent. A 1280x720 parent gives
            // min(720/1080, 1280/1920) = 0.667, so a 960x540 box at (480, 270) becomes 640x360,
            // offset by 320 and 180 from the web view's own margins.
            val maxScaleFactor: Double = min(
                viewRefHeight.toDouble() / MAX_SCREEN_HEIGHT,
                viewRefWidth.toDouble() / MAX_SCREEN_WIDTH
            )
            state.marginTop =
                layoutParams.topMargin + (marginTop * maxScaleFactor).toInt()
            state.marginLeft =
                layoutParams.leftMargin + (marginLeft * maxScaleFactor).toInt()
            state.viewWidth = (videoWidth * maxScaleFactor).toInt()
            state.viewHeight = (videoHeight * maxScaleFactor).toInt()
        }

        // Recomputes the surface layout for the new view size, then posts a task with the web view
        // to the main thread.
        changeSurfaceSize()
        mainHandler.post(TaskRunnable3(3, this, portalWebView))
    }

    override val surfaceBackground: Drawable?
        get() {
            return getSurfaceView().map { obj: SurfaceView -> obj.background }.orElse(null)
        }

    protected open fun getSurface(): Optional<Surface> {
        return getSurfaceHolder().map { obj: SurfaceHolder -> obj.surface }
    }

    /**
     * Empty once the soft reference has been cleared, and also before init() has stored the view.
     */
    protected open fun getSurfaceView(): Optional<SurfaceView> {
        return Optional.ofNullable(surfaceViewRef.get())
    }

    override val videoPID: Optional<VideoTrack>
        get() {
            synchronized(trackRegistry) { return trackRegistry.videoTracks.current() }
        }

    open fun getVideoPIDs(): List<VideoTrack> {
        synchronized(trackRegistry) { return trackRegistry.videoTracks.getTracks() }
    }

    override val subtitlePID: Optional<SubtitleTrack>
        get() {
            synchronized(trackRegistry) { return trackRegistry.subtitleTracks.current() }
        }

    override val subtitlePIDs: List<SubtitleTrack>
        get() {
            synchronized(trackRegistry) { return trackRegistry.subtitleTracks.getTracks() }
        }

    abstract fun getLibraryNames(): List<String>

    companion object {
        // Tolerance within which changeSurfaceSize treats a sample aspect ratio as 1:1.
        const val MAX_DOUBLE_ABS_DIFF = 0.01
        // Reference screen size in which setViewport and picture-in-picture boxes are expressed.
        const val MAX_SCREEN_HEIGHT = 1080
        const val MAX_SCREEN_WIDTH = 1920
        const val STACK_TRACE_ITEM = 3

        // Loads a native library through ReLinker, with its log routed to LibraryLogAdapter. An
        // empty name throws IllegalArgumentException after the logger is set, and loadLibraries
        // rethrows that for every player except ExoPlayer2.
        @JvmStatic
        fun loadLibrary(context: Context?, name: String) {
            val loader = ReLinker.force()
            loader.log(LibraryLogAdapter(name, 3))
            if (name.length == 0) {
                throw IllegalArgumentException("Given library is either null or empty")
            }
            loader.log("Beginning load of %s...", name)
            loader.loadLibrary(context, name, null as String?)
        }

        // Name of the int constant on the object's class that holds the given code
        @JvmStatic
        fun getErrorByCode(o: Any?, i: Int): String {
            if (o != null) {
                for (field in o.javaClass.fields) {
                    if (field.type == Int::class.javaPrimitiveType && field.getInt(o) == i) {
                        return field.name
                    }
                }
            }
            return i.toString()
        }
    }
}

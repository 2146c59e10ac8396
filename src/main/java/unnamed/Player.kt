package unnamed

import android.graphics.drawable.Drawable
import android.view.Surface
import java.util.Optional

/**
 * A media player engine as the app drives it: playback of one media with its stream settings,
 * tracks, volume, the surface it draws on and its place on the screen. BasePlayer implements the
 * common part; each engine adds playback itself.
 */
interface Player {
    /** Publishes a StateEvent on every state change. */
    val statusPublisher: EventPublisher
    val errorPublisher: EventPublisher
    var playlist: Playlist
    var playerState: PlayerStateHolder
    var fileMetadata: FileMetadata?
    var streamSettings: StreamSettings?
    var isOnFront: Boolean
    var isFullScreen: Boolean
    var aspectRatio: AspectRatio
    var muted: Boolean
    val supportsMute: Boolean
    val audioPID: Optional<TrackInfo>
    val audioPIDs: List<TrackInfo>
    val videoPID: Optional<VideoTrack>
    val subtitlePID: Optional<SubtitleTrack>
    val subtitlePIDs: List<SubtitleTrack>
    /** Media-session actions available in the current state. */
    val availableActions: Long
    val disabledTrackId: Int
    val videoUrl: String
    /** The current state as a media-session playback state. */
    val state: Int
    val surfaceBackground: Drawable?

    fun init()
    fun play(fileMetadata: FileMetadata, streamSettings: StreamSettings)
    /** Plays the current media again with default stream settings. */
    fun play()
    fun start()
    fun stop()
    fun pause()
    fun resume()
    fun release()
    fun seekTo(position: Long)
    fun isPlaying(): Boolean
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun getBufferPercentage(): Int
    fun getVolume(): Float
    fun setVolume(volume: Float)
    fun supportsNativeVolume(): Boolean
    fun getSpeed(): Int
    fun setSpeed(speed: Int)
    fun getSubtitlesEncoding(): String?
    fun setSubtitlesEncoding(encoding: String)
    fun getTags(): List<String> = emptyList()
    fun attachSurface(surface: Surface)
    fun detachSurface()
    fun changeSurfaceSize(): SurfaceSize
    fun loadExternalSubtitles(url: String)
    fun enableSubtitles(enable: Boolean)
    fun setAudioLangOffset(offset: Int)
    fun setSubtitleOffset(offset: Int)
    fun setAudioLanguage(primaryLanguage: String?, secondaryLanguage: String?)
    fun setSubtitlesLanguage(primaryLanguage: String?, secondaryLanguage: String?)
    fun setEnableChromaKey(enable: Boolean)
    fun selectTrackForType(trackType: TrackType, trackId: Int, reason: SelectReason): Optional<out Track?>
    fun setAsCurrent()
    fun setPipMode(z: Boolean)
    fun setViewport(width: Int, height: Int, x: Int, y: Int)
    fun setWindowPosition(x: Int, y: Int)
    fun updateParentView()
    fun updatePosition()
    fun updateVideoSize()
    fun updateVideoSize(videoWidth: Int, videoHeight: Int, marginLeft: Int, marginTop: Int)
    fun videoWidth(): Int
    fun videoHeight(): Int
    fun onDestroy()
}

package unnamed

import android.view.Surface
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.MediaSource
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

/*
 * The commands that ExoPlayer2 queues on its player's thread (CommandQueue).
 */

/** ExoPlayer2's companion; it holds nothing. */
class ExoPlayer2Companion

class ExoPlayerAttachSurface(private val owner: ExoPlayer2, private val surface: Surface) : () -> Unit {
    override fun invoke() = owner.player.setVideoSurface(surface)
}

/** Takes the surface away from the player. */
class ExoPlayerSetNull(private val owner: ExoPlayer2) : () -> Unit {
    override fun invoke() = owner.player.clearVideoSurface()
}

/** Gives the player a surface it is handed (Optional.ifPresent). */
class ExoPlayerSetSurface(private val owner: ExoPlayer2) : (Any?) -> Unit {
    override fun invoke(surface: Any?) = owner.player.setVideoSurface(surface as Surface)
}

/** A query of the player: 0 position, 1 duration, 2 playing, 3 volume, 4 buffered position, 5 video format. */
class ExoPlayerPosition(private val owner: ExoPlayer2, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> owner.player.currentPosition
        1 -> owner.player.duration
        2 -> owner.player.isPlaying
        4 -> owner.player.bufferedPosition
        5 -> owner.player.videoFormat
        else -> owner.player.volume
    }
}

class ExoPlayerPause(private val owner: ExoPlayer2) : () -> Unit {
    override fun invoke() {
        owner.player.playWhenReady = false
        owner.updateState(PlayerEvent.EVENT_PAUSED)
    }
}

class ExoPlayerSeek(private val owner: ExoPlayer2, private val position: Long) : () -> Unit {
    override fun invoke() = owner.player.seekTo(position)
}

/** Muting silences the player; unmuting gives it full volume. */
class ExoPlayerSetMuted(private val owner: ExoPlayer2, private val muted: Boolean) : () -> Unit {
    override fun invoke() {
        owner.player.volume = if (muted) 0f else 1f
    }
}

class ExoPlayerSetVolume(private val owner: ExoPlayer2, private val volume: Float) : () -> Unit {
    override fun invoke() {
        owner.player.volume = volume
    }
}

/**
 * Turns subtitles off: every text track group gets an empty selection, and the view is cleared. A
 * later subtitle track selection replaces these overrides.
 */
class ExoPlayerSubtitleDisable(private val owner: ExoPlayer2) : () -> Unit {
    override fun invoke() {
        val builder = owner.trackSelector.parameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_TEXT)
        for (group in owner.player.currentTracks.groups) {
            if (group.type == C.TRACK_TYPE_TEXT) {
                builder.addOverride(TrackSelectionOverride(group.mediaTrackGroup, emptyList()))
            }
        }
        owner.trackSelector.setParameters(builder.build())
        owner.clearSubtitles()
    }
}

/** Loads the media again with the external subtitles of the stream settings, at the same position. */
class ExoPlayerSubtitleLoad(private val owner: ExoPlayer2) : () -> Unit {
    override fun invoke() = owner.loadMediaSource(owner.player, false, true)
}

/**
 * Plays a media source: exact seeking when asked, from its start when it is a new video (else from
 * where the player is), and at once.
 */
class ExoPlayerLoadSource(
    private val player: ExoPlayer, private val exactSeeking: Boolean, private val isVideo: Boolean,
) : (Any?) -> Unit {
    override fun invoke(source: Any?) {
        player.setSeekParameters(if (exactSeeking) SeekParameters.EXACT else SeekParameters.DEFAULT)
        player.setMediaSource(source as MediaSource, isVideo)
        player.prepare()
        player.playWhenReady = true
    }
}

/** Plays a subtitle source along with the video source. */
class MergingSourceFunction(private val video: MediaSource) : (Any?) -> Any {
    override fun invoke(subtitles: Any?): Any =
        androidx.media3.exoplayer.source.MergingMediaSource(video, subtitles as MediaSource)
}

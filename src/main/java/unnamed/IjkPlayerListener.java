/*
 * Bridges ijkplayer callbacks to one IjkPlayer, with a single instance serving as the listener for
 * video size, info, error, seek, prepare and completion events. Each callback turns a native event
 * into a PlayerEvent passed to the player's updateState. Some callbacks also post a PlayerTask
 * with a numeric code to the player's mainHandler, so follow-up work runs on that handler's
 * thread. The listener keeps no state of its own: the dimensions it compares and writes live in
 * the player's PlayerStateData. The error and completion paths reset the native player before
 * reporting.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.media.MediaPlayer;

import com.telvovia.stb.emu.pro.R;

import com.telvovia.stbemu.core.player.ijk.impl.IjkPlayer;

import java.util.Optional;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class IjkPlayerListener implements
        IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener {

    /**
     * Target of every callback; all shared state is read and written through it.
     */
    public final IjkPlayer player;

    public IjkPlayerListener(IjkPlayer player) {
        this.player = player;
    }

    /**
     * Updates the stored dimensions only when width or height differs from the stored values, so
     * repeated reports of the same size post nothing. On a change it rereads the aspect ratio from
     * preferences, sets the display size to the decoded size and posts task 5.
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer mp,
                                   int width, int height,
                                   int sarNum, int sarDen) {
        IjkPlayer ijkPlayer = player;
        Intrinsics.checkNotNullParameter(ijkPlayer, "this$0");
        Intrinsics.checkNotNullParameter(mp, "mp");
        AppLogger.forest.d("VideoSize: duration: " + mp.getDuration() + ": " + width + ": " + height);
        // The cast requires the player's state object to be a PlayerStateData; any other type
        // throws ClassCastException.
        PlayerStateData state = (PlayerStateData) ijkPlayer.getPlayerState();
        if (state.videoWidth != width || state.videoHeight != height) {
            state.aspectRatio = ijkPlayer.getConfig().prefs.getVideoAspectRatio();
            state.videoWidth = width;
            state.videoHeight = height;
            state.displayWidth = width;
            state.displayHeight = height;
            ijkPlayer.mainHandler.post(new PlayerTask(ijkPlayer, 5));
        }
    }

    /**
     * Starts playback only when a video URL is set, but reports EVENT_PLAY_START either way, so an
     * empty URL is prepared without being started.
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        IjkPlayer ijkPlayer = player;
        Intrinsics.checkNotNullParameter(ijkPlayer, "this$0");
        Intrinsics.checkNotNullParameter(mp, "mp");
        AppLogger.forest.d("MediaPlayer prepared...");
        String videoUrl = ijkPlayer.getVideoUrl();
        if (videoUrl.length() > 0) {
            mp.start();
        }

        PlayerEvent event = PlayerEvent.EVENT_PLAY_START;
        ijkPlayer.updateState(event);
        // When metadata exists and its data value is present and accepted by the PlaybackFilters
        // predicate, that value is passed to the player's seekTo. The JVM descriptor (J)V shows
        // that seekTo takes one long.
        FileMetadata metadata = ijkPlayer.metadata();
        if (metadata != null) {
            Optional position = Optional.ofNullable(metadata.data);
            if (position != null) {
                position = position.filter(new FilterPredicate(0, PlaybackFilters.INSTANCE));
                if (position != null) {
                    SeekReference seekTo = new SeekReference(
                            1, ijkPlayer, IjkPlayer.class, "seekTo", "seekTo(J)V", 0
                    );

                    position.ifPresent(new ConsumerAdapter(6, seekTo));
                }
            }
        }
        // Task 1 is posted last, after the play-start state update and any seek request.
        PlayerTask task = new PlayerTask(ijkPlayer, 1);
        ijkPlayer.mainHandler.post(task);
    }

    /**
     * The state is updated before task 2 is posted, so when the task runs the state already shows
     * the completed seek.
     */
    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        IjkPlayer ijkPlayer = player;
        Intrinsics.checkNotNullParameter(ijkPlayer, "this$0");
        Intrinsics.checkNotNullParameter(iMediaPlayer, "<anonymous parameter 0>");
        AppLogger.forest.d("Seek complete");
        ijkPlayer.updateState(PlayerEvent.EVENT_SEEK_COMPLETE);
        ijkPlayer.mainHandler.post(new PlayerTask(ijkPlayer, 2));
    }

    /**
     * Builds a label for logging from the info code. Only codes 701, 802, 100 and -1010 change the
     * player state, and only code 3 posts a task; every other code is only logged. The extra value
     * is logged for every code but is part of the label only for 703.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        IjkPlayer ijkPlayer = player;
        Intrinsics.checkNotNullParameter(ijkPlayer, "this$0");
        Intrinsics.checkNotNullParameter(iMediaPlayer, "<anonymous parameter 0>");
        String info;
        switch (what) {
            default:
                AppLogger.forest.d("IMediaPlayer event: %s", what);
                info = "default";
                break;
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING /* 800 */:
                info = "MEDIA_INFO_BAD_INTERLEAVING:";
                break;
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE /* 801 */:
                info = "MEDIA_INFO_NOT_SEEKABLE:";
                break;
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE /* 802 */:
                info = "MEDIA_INFO_METADATA_UPDATE:";

                if (ijkPlayer.isPlaying()) {
                    ijkPlayer.getDuration();
                }

                // A metadata update is reported as EVENT_PAUSED whether or not the player was
                // playing.
                ijkPlayer.updateState(PlayerEvent.EVENT_PAUSED);

                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING /* 700 */:
                info = "MEDIA_INFO_VIDEO_TRACK_LAGGING:";
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START /* 701 */:
                ijkPlayer.updateState(PlayerEvent.EVENT_BUFFERING);
                info = "MEDIA_INFO_BUFFERING_START:";
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END /* 702 */:
                info = "MEDIA_INFO_BUFFERING_END:";
                break;
            case 703:
                info = StringFormats.concat("MEDIA_INFO_NETWORK_BANDWIDTH: ", extra);
                break;
            case MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE /* 901 */:
                info = "MEDIA_INFO_UNSUPPORTED_SUBTITLE";
                break;
            case MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT /* 902 */:
                info = "MEDIA_INFO_SUBTITLE_TIMED_OUT";
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START /* 3 */:
                PlayerTask task = new PlayerTask(ijkPlayer, 3);
                ijkPlayer.mainHandler.post(task);
                info = "MEDIA_INFO_VIDEO_RENDERING_START:";
                break;
            case MediaPlayer.MEDIA_INFO_UNKNOWN /* 1 */:
                info = "MEDIA_INFO_UNKNOWN";
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED /* 100 */:
                ijkPlayer.updateState(PlayerEvent.EVENT_ERROR);
                info = "MEDIA_ERROR_SERVER_DIED";
                break;
            case 10001:
                info = "MEDIA_INFO_VIDEO_ROTATION_CHANGED";
                break;
            case 10002:
                info = "MEDIA_INFO_AUDIO_RENDERING_START";
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED /* -1010 */:
                ijkPlayer.updateState(PlayerEvent.EVENT_FORMAT_NOT_SUPPORTED);
                info = "EVENT_FORMAT_NOT_SUPPORTED";
        }

        AppLogger.forest.d("Got media info: " + info + ", extra: " + extra);
        // Every info code, including unknown ones, is reported back as handled.
        return true;
    }

    /**
     * Maps the error code to a name and a localized description from string resources; codes
     * outside the seven listed get a name and description built from the raw code. After logging,
     * it stops the player, resets the native player and reports EVENT_ERROR.
     */
    @Override
    public boolean onError(IMediaPlayer mediaPlayer1, int what, int extra) {
        IjkPlayer ijkPlayer = player;
        Intrinsics.checkNotNullParameter(ijkPlayer, "this$0");
        Intrinsics.checkNotNullParameter(mediaPlayer1, "mediaPlayer1");
        String name;
        String description;
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN /* 1 */:
                description = ijkPlayer.getContext().getString(R.string.media_error_unknown);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                name = "MEDIA_ERROR_UNKNOWN";
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED /* 100 */:
                description = ijkPlayer.getContext().getString(R.string.media_error_server_died);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                name = "MEDIA_ERROR_SERVER_DIED";
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK /* 200 */:
                description = ijkPlayer.getContext().getString(
                        R.string.media_error_not_valid_for_progressive_playback);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                name = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED /* -1010 */:
                description = ijkPlayer.getContext().getString(R.string.media_error_unsupported);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                name = "MEDIA_ERROR_UNSUPPORTED";
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED /* -1007 */:
                description = ijkPlayer.getContext().getString(R.string.media_error_malformed);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                name = "MEDIA_ERROR_MALFORMED";
                break;
            case MediaPlayer.MEDIA_ERROR_IO /* -1004 */:
                description = ijkPlayer.getContext().getString(R.string.media_error_io);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                name = "MEDIA_ERROR_IO";
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT /* -110 */:
                description = ijkPlayer.getContext().getString(R.string.media_error_timed_out);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                name = "MEDIA_ERROR_TIMED_OUT";
                break;
            default:
                name = StringFormats.concat("HZ what ", what);
                description = StringFormats.concat(" unknown. Code ", what);
        }

        LogTree logger = AppLogger.forest;
        Object[] args = new Object[4];
        args[0] = name;
        BasePlayer.Companion.getClass();
        args[1] = BasePlayer.getErrorByCode(mediaPlayer1, what);
        // Boxed so it can fill the %d slot of the varargs array.
        Integer extraW = extra;
        args[2] = extraW;
        args[3] = description;
        logger.e("Video error: %s, what = %s, extra: %d, description: %s", args);
        logger.d("URL: '%s'", ijkPlayer.getVideoUrl());
        // An IllegalStateException from stop is logged and swallowed, so the reset and EVENT_ERROR
        // still follow; any other exception propagates and skips both.
        try {
            ijkPlayer.stop();
        } catch (IllegalStateException e) {
            AppLogger.forest.e(e);
        }

        mediaPlayer1.reset();
        PlayerEvent errEvent = PlayerEvent.EVENT_ERROR;
        ijkPlayer.updateState(errEvent);
        // Returning true marks the error as handled, so ijkplayer does not follow it with a
        // completion callback.
        return true;
    }

    /**
     * Resets the native player before reporting EVENT_EOF, so listeners hear end of media only
     * after the player is already in its reset state.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        BasePlayer basePlayer = player;
        Intrinsics.checkNotNullParameter(basePlayer, "this$0");
        Intrinsics.checkNotNullParameter(mp, "mp");
        AppLogger.forest.d("Media complete");
        mp.reset();
        basePlayer.updateState(PlayerEvent.EVENT_EOF);
    }
}

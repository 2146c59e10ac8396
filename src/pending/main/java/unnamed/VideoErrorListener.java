package unnamed;

import android.media.MediaPlayer;

/**
 * Logs MediaPlayer errors by name, then stops playback and resets the player.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener
{
    public final VideoPlayerView videoView;

    public VideoErrorListener(VideoPlayerView videoView)
    {
        this.videoView = videoView;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra)
    {
        VideoPlayerView videoView = this.videoView;
        final String whatString;
        if (what == -1010)
        {
            videoView.context().getString(ErrorStrings.MEDIA_ERROR_UNSUPPORTED);
            whatString = "MEDIA_ERROR_UNSUPPORTED";
        }
        else if (what == -1007)
        {
            videoView.context().getString(ErrorStrings.MEDIA_ERROR_MALFORMED);
            whatString = "MEDIA_ERROR_MALFORMED";
        }
        else if (what == -1004)
        {
            videoView.context().getString(ErrorStrings.MEDIA_ERROR_IO);
            whatString = "MEDIA_ERROR_IO";
        }
        else if (what == -110)
        {
            videoView.context().getString(ErrorStrings.MEDIA_ERROR_TIMED_OUT);
            whatString = "MEDIA_ERROR_TIMED_OUT";
        }
        else if (what == 1)
        {
            videoView.context().getString(ErrorStrings.MEDIA_ERROR_UNKNOWN);
            whatString = "MEDIA_ERROR_UNKNOWN";
        }
        else if (what == 100)
        {
            videoView.context().getString(ErrorStrings.MEDIA_ERROR_SERVER_DIED);
            whatString = "MEDIA_ERROR_SERVER_DIED";
        }
        else if (what == 200)
        {
            videoView.context().getString(ErrorStrings.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK);
            whatString = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
        }
        else
        {
            videoView.getClass();
            // Codes outside the known MediaPlayer set are logged as "HZ what" with the number.
            whatString = "HZ what " + what;
        }
        videoView.notifyEvent(PlayerEvent.EVENT_ERROR);
        AppLogger.forest.d("Video error: " + whatString + ", what = " + BasePlayer.getErrorByCode(player, what) + ", extra: " + extra);
        videoView.getVideoUrl();
        // stop and reset can throw IllegalStateException in the wrong player state; it is logged
        // so the handler still returns.
        try
        {
            videoView.stop();
            player.reset();
        }
        catch (IllegalStateException e)
        {
            AppLogger.forest.e(e);
        }
        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener.
        return true;
    }
}

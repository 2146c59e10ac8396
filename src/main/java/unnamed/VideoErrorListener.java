/*
 * Handles MediaPlayer errors for a BasePlayer. It maps the error code to a label, puts the player
 * in the error state, logs the code and extra value, then stops playback and resets the
 * MediaPlayer. Returning true tells MediaPlayer the error was handled, so it does not go on to
 * call the completion listener.
 */
package unnamed;

import android.media.MediaPlayer;

import com.telvovia.stb.emu.pro.R;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener
{
    public final BasePlayer videoView;

    public VideoErrorListener(BasePlayer videoView)
    {
        this.videoView = videoView;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra)
    {
        BasePlayer videoView = this.videoView;
        final String whatString;
        // These codes match MediaPlayer's MEDIA_ERROR_* constants; any other code is logged with
        // its raw number, e.g. what 7 becomes "HZ what 7".
        if (what == -1010)
        {
            videoView.getContext().getString(R.string.media_error_unsupported);
            whatString = "MEDIA_ERROR_UNSUPPORTED";
        }
        else if (what == -1007)
        {
            videoView.getContext().getString(R.string.media_error_malformed);
            whatString = "MEDIA_ERROR_MALFORMED";
        }
        else if (what == -1004)
        {
            videoView.getContext().getString(R.string.media_error_io);
            whatString = "MEDIA_ERROR_IO";
        }
        else if (what == -110)
        {
            videoView.getContext().getString(R.string.media_error_timed_out);
            whatString = "MEDIA_ERROR_TIMED_OUT";
        }
        else if (what == 1)
        {
            videoView.getContext().getString(R.string.media_error_unknown);
            whatString = "MEDIA_ERROR_UNKNOWN";
        }
        else if (what == 100)
        {
            videoView.getContext().getString(R.string.media_error_server_died);
            whatString = "MEDIA_ERROR_SERVER_DIED";
        }
        else if (what == 200)
        {
            videoView.getContext().getString(R.string.media_error_not_valid_for_progressive_playback);
            whatString = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
        }
        else
        {
            videoView.getClass();
            whatString = "HZ what " + what;
        }
        // The error state is set before stopping, so it is recorded even if stop or reset throws
        // below.
        videoView.updateState(PlayerEvent.EVENT_ERROR);
        AppLogger.forest.d("Video error: " + whatString + ", what = " + BasePlayer.getErrorByCode(player, what) + ", extra: " + extra);
        videoView.getVideoUrl();
        // stop and reset can throw IllegalStateException when the player's state forbids them; the
        // exception is only logged and the error is still reported as handled.
        try
        {
            videoView.stop();
            player.reset();
        }
        catch (IllegalStateException e)
        {
            AppLogger.forest.e(e);
        }
        return true;
    }
}

package unnamed;

import android.media.AudioTrack;
import android.media.metrics.LogSessionId;

/** Applies a player's log session id to an {@link AudioTrack}. */
public abstract class AudioTrackUtil {

  public static void setLogSessionId(AudioTrack audioTrack, PlayerSession logSessionId) {
    LogSessionIdHolder logSessionId2 = logSessionId.logSessionIdHolder;
    // Fails with NullPointerException when the session has no id holder.
    logSessionId2.getClass();
    LogSessionId logSessionId3 = logSessionId2.logSessionId;
    // LOG_SESSION_ID_NONE is skipped, so the track keeps its current log session id.
    if (!logSessionId3.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
      audioTrack.setLogSessionId(logSessionId3);
    }
  }
}

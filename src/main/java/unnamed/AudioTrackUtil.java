/*
 * Passes a player's log session id on to an AudioTrack, but only when a real session exists.
 */
package unnamed;

import android.media.AudioTrack;
import android.media.metrics.LogSessionId;

/** Applies a player's log session id to an {@link AudioTrack}. */
public abstract class AudioTrackUtil {

  public static void setLogSessionId(AudioTrack audioTrack, androidx.media3.exoplayer.analytics.PlayerId logSessionId) {
    androidx.media3.exoplayer.analytics.PlayerId logSessionId2 = logSessionId;
    // Fails with NullPointerException here if no player id is supplied.
    logSessionId2.getClass();
    LogSessionId logSessionId3 = logSessionId2.getLogSessionId();
    // LOG_SESSION_ID_NONE means no session, so the track is left as it is.
    if (!logSessionId3.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
      audioTrack.setLogSessionId(logSessionId3);
    }
  }
}

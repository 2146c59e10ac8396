/*
 * Declares hooks named for preparing, attaching a playback Looper and player id, acquiring or
 * preacquiring sessions per format, reporting crypto type, and release.
 */
package unnamed;

import android.os.Looper;

public interface DrmSessionProvider {
    public static final i03 DUMMY = new i03();

    void prepare();

    e91 acquireSession(c91 eventDispatcher, androidx.media3.common.b format);

    void setPlayer(Looper playbackLooper, l14 playerId);

    int getCryptoType(androidx.media3.common.b format);

    z81 preacquireSession(c91 eventDispatcher, androidx.media3.common.b format);

    void release();
}

package unnamed;

import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer;

/** A libVLC event route of one VlcPlayer (buffering, error or completion). */
public final class VlcCallback {
    public final VlcPlayer player;

    public VlcCallback(VlcPlayer player) {
        this.player = player;
    }
}

package unnamed;

import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer;

import org.videolan.libvlc.interfaces.IMedia;

/** Media events of the media a VlcPlayer plays (kind 4); the player follows the player events, so these are logged. */
public final class PlaybackListener implements IMedia.EventListener {
    public final VlcPlayer player;
    public final int kind;

    public PlaybackListener(VlcPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onEvent(IMedia.Event event) {
        AppLogger.forest.d("media event: %d", event.type);
    }
}

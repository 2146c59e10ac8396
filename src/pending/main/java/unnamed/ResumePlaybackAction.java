package unnamed;

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2;

public final class ResumePlaybackAction extends xt2 implements cx1 {
    final ExoPlayer2 player;

    public ResumePlaybackAction(ExoPlayer2 player) {
        super(0);
        this.player = player;
    }

    @Override
    public final Object d() {
        // Playing is reported only after y(true) returns, so listeners never see it before the
        // resume call completes.
        AppLogger.logger.log("start resume");
        ((ci1) ExoPlayer2.access$getExoPlayer$p(this.player)).y(true);
        AppLogger.logger.log("end resume");
        this.player.updateState(PlayerEvent.EVENT_PLAYING);
        return u86.a;
    }
}

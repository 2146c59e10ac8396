package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2;

public final class ResumePlaybackAction extends Lambda implements Function0 {
    final ExoPlayer2 player;

    public ResumePlaybackAction(ExoPlayer2 player) {
        super(0);
        this.player = player;
    }

    @Override
    public final Object invoke() {
        // Playing is reported only after setPlayWhenReady(true) returns, so listeners never see it before the
        // resume call completes.
        AppLogger.forest.d("start resume");
        this.player.player.setPlayWhenReady(true);
        AppLogger.forest.d("end resume");
        this.player.updateState(PlayerEvent.EVENT_PLAYING);
        return Unit.INSTANCE;
    }
}

package unnamed;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExoPlayerSubtitleClear extends Lambda implements Function0 {

    final ExoPlayer2 owner;

    public ExoPlayerSubtitleClear(ExoPlayer2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ExoPlayer player = owner.player;
        // Goes ahead only when the player offers the stop command. Otherwise subtitles are left as
        // they are.
        if (player.isCommandAvailable(Player.COMMAND_STOP)) {
            player.stop();
            owner.clearSubtitles();
        }
        // Always returns Unit, so callers cannot tell whether anything was cleared.
        return Unit.INSTANCE;
    }
}

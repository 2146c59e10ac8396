package unnamed;

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2;

public final class ExoPlayerSubtitleClear extends Lambda implements Function0 {

    final ExoPlayer2 owner;

    public ExoPlayerSubtitleClear(ExoPlayer2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ExoPlayerImpl player = (ExoPlayerImpl) ExoPlayer2.access$getExoPlayer$p(owner);
        player.H();
        // Goes ahead only when index 3 of that set is on. Otherwise subtitles are left as they
        // are.
        if (player.H.e.a.get(3)) {
            player = (ExoPlayerImpl) ExoPlayer2.access$getExoPlayer$p(owner);
            player.H();
            player.x.e(1, player.o());
            player.C(null);
            new ItemListBundle(ImmutableList.x(), player.W.r);
            owner.clearSubtitles();
        }
        // Always returns Unit, so callers cannot tell whether anything was cleared.
        return Unit.INSTANCE;
    }
}

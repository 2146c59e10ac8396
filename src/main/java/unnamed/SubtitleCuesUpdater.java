/*
 * Pushes a captured CueGroup's cues into the player's SubtitleView, which is reached through the
 * subtitleViewRef reference held by the player.
 */
package unnamed;

import androidx.media3.ui.SubtitleView;

import androidx.media3.common.text.CueGroup;

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubtitleCuesUpdater extends Lambda implements Function0 {
    final ExoPlayer2 player;
    final CueGroup cueGroup;

    public SubtitleCuesUpdater(ExoPlayer2 exoPlayer2, CueGroup itemListBundle) {
        super(0);
        this.player = exoPlayer2;
        this.cueGroup = itemListBundle;
    }

    @Override
    public final Object invoke() {
        SubtitleView subtitleView = (SubtitleView) this.player.subtitleViewRef.get();
        // The reference can come back empty, for example when the view is gone, and then the cues
        // are dropped.
        if (subtitleView != null) {
            subtitleView.setCues(this.cueGroup.cues);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Wraps a track selection as a no-argument Kotlin function. Invoking it asks the stored player to
 * select the stored track for the stored track type and returns Unit.
 */
package unnamed;

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExoPlayer2TrackAction extends Lambda implements Function0 {
   final ExoPlayer2 player;
   final TrackType trackType;
   final int track;

   public ExoPlayer2TrackAction(ExoPlayer2 player, TrackType trackType, int track) {
      // An arity of 0 matches Function0, which takes no arguments.
      super(0);
      this.player = player;
      this.trackType = trackType;
      this.track = track;
   }

   @Override
   public final Object invoke() {
      player.selectTrack(this.trackType, this.track);
      return Unit.INSTANCE;
   }
}

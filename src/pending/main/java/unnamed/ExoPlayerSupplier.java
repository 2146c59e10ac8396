package unnamed;

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2;

import java.util.function.Supplier;

public final class ExoPlayerSupplier implements Supplier {
   public final int kind;
   public final ExoPlayer2 exoPlayer;

   public ExoPlayerSupplier(ExoPlayer2 exoPlayer, int kind) {
      this.kind = kind;
      this.exoPlayer = exoPlayer;
   }

   /**
    * The kind chosen at construction fixes which player reading every call returns, so one class
    * serves several suppliers.
    */
   @Override
   public final Object get() {
      int kind = this.kind;
      ExoPlayer2 exoPlayer = this.exoPlayer;
      long duration;
      switch(kind) {
      // Current playback position, boxed as a Long.
      case 0: {
         ExoPlayer2Companion companion = ExoPlayer2.Companion;
         Intrinsics.l(exoPlayer, "this$0");
         return exoPlayer.player.getCurrentPosition();
      }
      case 1: {
         ExoPlayer2Companion companion = ExoPlayer2.Companion;
         Intrinsics.l(exoPlayer, "this$0");
         duration = exoPlayer.player.getDuration();
         // An unset duration is reported as zero.
         if(duration == -9223372036854775807L) {
            duration = 0L;
         }

         return Long.valueOf(duration);
      }
      // True only when the playback state is 3 and play-when-ready is on; every other combination
      // yields false.
      case 2: {
         ExoPlayer2Companion companion = ExoPlayer2.Companion;
         Intrinsics.l(exoPlayer, "this$0");
         PlayerEngine engine = exoPlayer.player;
         return Boolean.valueOf(engine.getPlaybackState() == 3 && engine.getPlayWhenReady());
      }
      // Every kind other than 0, 1 and 2 lands here; verifyThread runs before the loading field is
      // read, so the read follows that check.
      default: {
         ExoPlayer2Companion companion = ExoPlayer2.Companion;
         Intrinsics.l(exoPlayer, "this$0");
         PlayerEngine engine = exoPlayer.player;
         engine.verifyThread();
         return engine.loading;
      }
      }
   }
}

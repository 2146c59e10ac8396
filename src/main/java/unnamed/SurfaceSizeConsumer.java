/*
 * Event that passes one fixed width and height to a Player.Listener's onSurfaceSizeChanged, so the
 * same size reaches every listener it is invoked on.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class SurfaceSizeConsumer implements ListenerSet.Event {
   public final int width;
   public final int height;

   public SurfaceSizeConsumer(int width, int height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public final void invoke(Object listener) {
      ((Player.Listener)listener).onSurfaceSizeChanged(this.width, this.height);
   }
}

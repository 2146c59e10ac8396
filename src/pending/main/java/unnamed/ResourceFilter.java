package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * kind selects the accept rule: 1 keeps only entries of type 2. Any other value runs the path and
 * attribute check.
 */
public final class ResourceFilter implements IMediaPlayer.OnBufferingUpdateListener, Filter, ValueMapper {
   public final int kind;

   public ResourceFilter(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object holder) {
      return ((ValueHolder)holder).value;
   }

   @Override
   public final boolean accept(SmbEntry resource) {
      int kind = this.kind;
      boolean result = true;
      switch(kind) {
      default:
         int flags = SmbChildLoader.flags;
         Intrinsics.l(resource, "resource");
         AppLogger logger = AppLogger.instance;
         logger.debug("check %s", new Object[]{resource});
         SmbNode node = (SmbNode)resource;
         SmbLocation location = node.location;
         // 0x10 marks a directory in the node's attributes
         if(location.getPath().length() > 1 && (!node.exists() || (node.attributes & 16) != 16)) {
            if(location.getPath().length() <= 1) {
               result = false;
            } else {
               node.exists();
               if((node.attributes & 16) != 0) {
                  result = false;
               }
            }
         }
         break;
      case 1:
         int loaderFlags = SmbChildLoader.flags;
         Intrinsics.l(resource, "resource");
         AppLogger.forest.d("check %s", new Object[]{resource});
         if(resource.getType() != 2) {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final void onBufferingUpdate(IMediaPlayer player, int percent) {
      // Buffering updates have no effect.
      Intrinsics.l(player, "<anonymous parameter 0>");
   }
}

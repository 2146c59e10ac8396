/*
 * One class filling three roles, picked by the interface a caller uses: a function that unwraps a
 * ValueHolder's value, an SMB resource filter, and a buffering listener that ignores progress. The
 * kind fixed at construction matters only to accept. Kind 1 keeps only workgroup resources; every
 * other kind runs a path and directory-attribute check. Each resource accept examines is logged at
 * debug level before the check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.danmaku.ijk.media.player.IMediaPlayer;

import jcifs.CIFSException;
import jcifs.SmbConstants;
import jcifs.SmbResource;
import jcifs.SmbResourceLocator;
import jcifs.smb.SmbFile;

public final class ResourceFilter implements IMediaPlayer.OnBufferingUpdateListener, Filter, java.util.function.Function<Object, Object> {
   public final int kind;

   public ResourceFilter(int kind) {
      this.kind = kind;
   }

   /**
    * Any argument that is not a ValueHolder fails with ClassCastException.
    */
   @Override
   public final Object apply(Object holder) {
      return ((ValueHolder)holder).getValue();
   }

   /**
    * Starts from true and only the checks below can turn it false; CIFSException from the SMB
    * queries propagates to the caller.
    */
   @Override
   public final boolean accept(SmbResource resource) throws CIFSException {
      int kind = this.kind;
      boolean result = true;
      switch(kind) {
      default:
         Intrinsics.checkNotNullParameter(resource, "resource");
         LogTree logger = AppLogger.forest;
         logger.d("check %s", new Object[]{resource});
         // Assumes every resource reaching the default branch is an SmbFile.
         SmbFile node = (SmbFile)resource;
         SmbResourceLocator location = node.getLocator();
         // Paths of length one or less are accepted, and so is an existing directory. Otherwise
         // the resource is rejected only when its attributes still carry the directory bit.
         if(location.getPath().length() > 1 && (!node.exists() || (node.getAttributes() & SmbConstants.ATTR_DIRECTORY) != SmbConstants.ATTR_DIRECTORY)) {
            if(location.getPath().length() <= 1) {
               result = false;
            } else {
               node.exists();
               if((node.getAttributes() & SmbConstants.ATTR_DIRECTORY) != 0) {
                  result = false;
               }
            }
         }
         break;
      // Accepts a resource only when its type is a workgroup; servers, shares and files are
      // rejected.
      case 1:
         Intrinsics.checkNotNullParameter(resource, "resource");
         AppLogger.forest.d("check %s", new Object[]{resource});
         if(resource.getType() != SmbConstants.TYPE_WORKGROUP) {
            result = false;
         }
      }

      return result;
   }

   /**
    * Only asserts the player argument is non-null; the buffering percentage is ignored.
    */
   @Override
   public final void onBufferingUpdate(IMediaPlayer player, int percent) {
      Intrinsics.checkNotNullParameter(player, "<anonymous parameter 0>");
   }
}

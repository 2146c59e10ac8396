/*
 * Forwards a set of changed table names to a remote invalidation service on behalf of a tracker.
 * Nothing is sent if the tracker is stopped or has no service attached. The set is copied into an
 * array and sent with the tracker's client id; a RemoteException is logged and not rethrown.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InvalidationBroadcaster {
   public final String[] tables;
   public final InvalidationTracker tracker;

   public InvalidationBroadcaster(InvalidationTracker tracker, String[] tables) {
      this.tracker = tracker;
      Intrinsics.checkNotNullParameter(tables, "tables");
      this.tables = tables;
   }

   public final void broadcastInvalidation(Set tables) {
      Intrinsics.checkNotNullParameter(tables, "tables");
      InvalidationTracker tracker = this.tracker;
      AtomicBoolean stopped = (AtomicBoolean) tracker.stopped;
      // The stopped flag is read once, so a stop that happens after this check does not prevent
      // the send in progress.
      if (!stopped.get()) {
         try {
            InvalidationService service = (InvalidationService)tracker.service;
            if (service != null) {
               // Passing a zero-length array makes toArray allocate an array of exactly the set's
               // size; an empty set is still sent as an empty array.
               String[] tableNames = (String[])tables.toArray(new String[0]);
               service.broadcastInvalidation(tracker.clientId, tableNames);
            }
         } catch (RemoteException e) {
            String message = "Cannot broadcast invalidation";
            Log.w("ROOM", message, e);
         }

      }
   }
}

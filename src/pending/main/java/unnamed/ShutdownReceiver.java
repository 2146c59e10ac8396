/*
 * Broadcast receiver that, on a broadcast, refreshes every Registry instance under Registry.LOCK
 * and then unregisters itself through the context it was built with.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ShutdownReceiver extends BroadcastReceiver {

  public final Context context;

  public static final AtomicReference receiverRef = new AtomicReference<>();

  public ShutdownReceiver(final Context context) { this.context = context; }

  @Override public final
  void onReceive(Context context, Intent intent) {
    // Holding the lock keeps the instance map from changing while it is iterated.
    synchronized (Registry.LOCK) {
      for(Iterator it = Registry.INSTANCES.values().iterator(); it.hasNext();)
        ((Registry)it.next()).refresh();
    }
    this.context.unregisterReceiver(this);
  }

}

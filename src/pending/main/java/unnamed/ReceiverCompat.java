/*
 * Static helpers that register broadcast receivers and start foreground services through a
 * Context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public abstract class ReceiverCompat {

  // Flag 4: receiver not exported; flag 1: visible to instant apps.
  public static Intent registerReceiver(
      Context context,
      BroadcastReceiver receiver,
      IntentFilter filter,
      String broadcastPermission,
      Handler scheduler,
      int flags) {
    // With the not-exported bit set and no permission, the permission from ReceiverPermissions is
    // used and the flags are dropped; otherwise only the instant-app bit is passed, e.g. flags 5
    // with a permission passes 1.
    if ((flags & 4) != 0 && broadcastPermission == null) {
      return context.registerReceiver(
          receiver, filter, ReceiverPermissions.getNotExportedPermission(context), scheduler);
    } else {
      return context.registerReceiver(
          receiver, filter, broadcastPermission, scheduler, flags & 1);
    }
  }

  public static ComponentName startForegroundService(Context context, Intent intent) {
    return context.startForegroundService(intent);
  }
}

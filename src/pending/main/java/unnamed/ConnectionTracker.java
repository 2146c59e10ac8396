/*
 * Tracks Android service bindings for the whole process through a lazily created singleton. bind
 * records a tracked ServiceConnection in a concurrent map before calling bindService, and removes
 * the record if binding throws or returns false. unbind looks up the record, unbinds, and always
 * drops the record afterward. Connections of the untracked subtype bypass the map in both methods,
 * and binding is refused when an explicitly named target package is marked stopped.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.util.Log;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.NoSuchElementException;

public final class ConnectionTracker
{
    /**
     * Being volatile lets the double-checked locking in getInstance publish a fully initialized
     * tracker to other threads.
     */
    public static volatile ConnectionTracker instance;

    public static final Object lock = new Object();

    public ConcurrentHashMap connectionMap;

    public static ConnectionTracker getInstance() {
        if (ConnectionTracker.instance == null) {
            Object lock = ConnectionTracker.lock;
            synchronized (lock) {
                if (ConnectionTracker.instance == null) {
                    ConnectionTracker tracker = new ConnectionTracker();
                    // The map is assigned before the tracker is published, so no thread can obtain
                    // an instance whose map is still null.
                    tracker.connectionMap = new ConcurrentHashMap<>();
                    ConnectionTracker.instance = tracker;
                }
            }
        }
        ConnectionTracker instance = ConnectionTracker.instance;
        Checks.checkNotNull(instance);
        return instance;
    }

    public final void unbind(Context context, ServiceConnection value) {
        if (!(value instanceof UntrackedServiceConnection)) {
            final ConcurrentHashMap connectionMap = this.connectionMap;
            // bind stores each connection as both key and value. A tracked connection that was
            // never recorded skips this branch and reaches the plain unbindService call below.
            if (connectionMap.containsKey(value)) {
                try {
                    final ServiceConnection serviceConnection = (ServiceConnection) connectionMap.get(value);
                    try {
                        context.unbindService(serviceConnection);
                    }
                    catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ex) {
                        // already unbound; ignored
                    }
                }
                finally {
                    // Runs even if unbindService throws an exception that is not caught above, so
                    // the record never outlives an unbind attempt.
                    connectionMap.remove(value);
                }
                return;
            }
        }
        // Reached for untracked connections and for tracked ones with no record; unbind failures
        // of the listed kinds are ignored.
        try {
            context.unbindService(value);
        }
        catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ex2) {}
    }

    public final boolean bind(final Context context, final String callerName, final Intent intent, final ServiceConnection serviceConnection, final int flags) {
        final ComponentName component = intent.getComponent();
        // Intents without an explicit component skip the stopped-package check entirely.
        if (component != null) {
            final String packageName = component.getPackageName();
            // result is not used
            "com.google.android.gms".equals(packageName);
            // If the package cannot be found, the check is skipped and binding proceeds.
            try {
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                if ((0x200000 & ContextWrappers.get(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags) != 0x0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            }
            catch (PackageManager.NameNotFoundException ex) {}
        }
        boolean bindService;
        if (!(serviceConnection instanceof UntrackedServiceConnection)) {
            final ConcurrentHashMap connectionMap = this.connectionMap;
            // putIfAbsent returns the object already stored. Binding the same object twice returns
            // that object and logs nothing; a different but equal connection triggers the warning.
            final ServiceConnection serviceConnection2 = (ServiceConnection)connectionMap.putIfAbsent(serviceConnection, serviceConnection);
            if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction()));
            }
            try {
                bindService = context.bindService(intent, serviceConnection, flags);
            }
            catch (Throwable t) {
                // The two-argument remove deletes the entry only while it still maps to this
                // connection. The exception is then rethrown to the caller.
                connectionMap.remove(serviceConnection, serviceConnection);
                throw t;
            }
            if (!bindService) {
                // A refused binding leaves no record, so a later unbind of this connection takes
                // the plain path.
                connectionMap.remove(serviceConnection, serviceConnection);
                return false;
            }
        }
        else {
            // Untracked connections are bound directly, with no record and no cleanup on failure.
            bindService = context.bindService(intent, serviceConnection, flags);
        }
        return bindService;
    }
}

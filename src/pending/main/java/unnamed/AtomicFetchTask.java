/*
 * Runnable that fetches one value for a sync session into a shared AtomicReference, with the work
 * chosen by mode. Mode 0 sends a service request built from the stored settings bundle. Modes 1 to
 * 4 read a long, string, boolean or int config flag for the current app id, and any other mode
 * reads a double. A caller waiting on the reference's monitor is woken by notify once a config
 * value has been stored.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicFetchTask implements Runnable {
    public final int mode;
    public final SyncSession owner;
    public final AtomicReference resultHolder;

    public AtomicFetchTask(SyncSession syncSession, AtomicReference atomicReference, int i) {
        this.mode = i;
        this.owner = syncSession;
        this.resultHolder = atomicReference;
    }

    private final void fetchLongValue() {
        // Holding the reference's monitor is required for notify, and it pairs with a caller
        // waiting on the same object.
        synchronized (this.resultHolder) {
            try {
                this.resultHolder.set(this.owner.getConfig().getLong(this.owner.getAppIdProvider().getAppId(), ConfigFlags.LONG_FLAG));
            } finally {
                // Placed in finally so a waiter still wakes when the config read throws, leaving
                // the reference unchanged.
                this.resultHolder.notify();
            }
        }
    }

    private final void fetchStringValue() {
        synchronized (this.resultHolder) {
            try {
                this.resultHolder.set(this.owner.getConfig().getString(this.owner.getAppIdProvider().getAppId(), ConfigFlags.STRING_FLAG));
            } finally {
                this.resultHolder.notify();
            }
        }
    }

    private final void fetchBooleanValue() {
        synchronized (this.resultHolder) {
            try {
                this.resultHolder.set(this.owner.getConfig().getBoolean(this.owner.getAppIdProvider().getAppId(), ConfigFlags.BOOLEAN_FLAG));
            } finally {
                this.resultHolder.notify();
            }
        }
    }

    private final void fetchIntValue() {
        synchronized (this.resultHolder) {
            try {
                this.resultHolder.set(this.owner.getConfig().getInt(this.owner.getAppIdProvider().getAppId(), ConfigFlags.INT_FLAG));
            } finally {
                this.resultHolder.notify();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SyncSession syncSession = this.owner;
                AtomicReference atomicReference = this.resultHolder;
                Bundle bundle = syncSession.getSettingsStore().storedBundle.read();
                ServiceClient client = syncSession.getServiceClient();
                // A missing stored bundle is replaced with an empty one, so the request always
                // carries a Bundle.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // The thread and initialization checks run before anything is queued on the
                // service.
                client.checkOnWorkerThread();
                client.checkInitialized();
                // Unlike the config branches, this one neither locks nor notifies the reference
                // here; it passes the reference into ServiceTask.
                client.runOnService(new ServiceTask(client, atomicReference, client.createRequest(false), bundle, 2));
                return;
            case 1:
                fetchLongValue();
                return;
            case 2:
                fetchStringValue();
                return;
            case 3:
                fetchBooleanValue();
                return;
            case 4:
                fetchIntValue();
                return;
            // Any mode outside 0 to 4 lands here, so an unknown mode quietly reads the double
            // flag.
            default:
                synchronized (this.resultHolder) {
                    try {
                        this.resultHolder.set(this.owner.getConfig().getDouble(this.owner.getAppIdProvider().getAppId(), ConfigFlags.DOUBLE_FLAG));
                    } finally {
                        this.resultHolder.notify();
                    }
                }
                return;
        }
    }
}

/*
 * At construction it ties the source to a CleanupRef on the given queue. When notified of a retain
 * or a release, it registers or unregisters itself with the source, which must be a Retainable.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class ReferenceHolder implements ReferenceCallbacks {

    public final CleanupRef cleanupRef;

    public ReferenceHolder(ReferenceSource source,
                           ReferenceQueue queue) {
        this.cleanupRef = new CleanupRef(source, this, queue);
    }

    @Override
    public void onRetained(Object source) {
        ((Retainable) source).register(this);
    }

    @Override
    public void onReleased(Object source) {
        ((Retainable) source).unregister(this);
    }
}

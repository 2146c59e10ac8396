/*
 * Shares one static AtomicReference, initially null, for atomic access across threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class PendingRef {

    public static final AtomicReference instance = new AtomicReference(null);
}

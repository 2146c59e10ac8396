/*
 * Holds an executor, a listener and three further collaborators, all fixed at construction, with
 * no behavior of its own; the shared LOGGER takes its name from b46's class, not this one.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class WorkerConfig implements wz4 {
    public static final Logger LOGGER = Logger.getLogger(b46.class.getName());
    public final Executor executor;
    public final cf3 listener;
    public final jn6 store;
    public final nf1 config;
    public final hu5 eventLog;

    public WorkerConfig(Executor executor, cf3 listener,
            jn6 store, nf1 eventStore, hu5 eventLog
    ) {
        this.executor = executor;
        this.listener = listener;
        this.store = store;
        this.config = eventStore;
        this.eventLog = eventLog;
    }
}

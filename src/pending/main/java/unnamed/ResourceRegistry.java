/*
 * Serves both as a builder and as a lock-guarded registry over twelve Object fields, with each
 * method casting them to the type it needs. build() checks six fields and creates an ms or throws,
 * and toSnapshot copies all twelve into an e95. The registry methods use writeLock and readLock as
 * ReentrantReadWriteLocks around the rn4 in index and the cz2 in queue. They also use entries as a
 * Set of el4 pruned by sweep, pendingOperations as a List of Runnables run under its monitor,
 * listeners as a Set, and host as the source of the scheduler's executor.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ResourceRegistry {
    public Object cache;
    public Object entries;
    public Object pendingOperations;
    public Object startedAt;
    public Object counter;
    public Object queue;
    public Object listeners;
    public Object writeLock;
    public Object readLock;
    public Object host;
    public Object logger;
    public Object index;

    public ResourceRegistry(int i) {
        // only mode 2 fills in the corner and edge defaults
        if (i != 2) {
            return;
        }
        // Argument 2 gives js4 objects to four fields, p0 objects built with 0.0F to four, and
        // aw0.v() results to the remaining four; any other argument leaves all twelve null.
        this.logger = new js4();
        this.host = new js4();
        this.cache = new js4();
        this.startedAt = new js4();
        float defaultChance = 0.0F;
        this.listeners = new p0(defaultChance);
        this.entries = new p0(defaultChance);
        this.counter = new p0(defaultChance);
        this.pendingOperations = new p0(defaultChance);
        this.writeLock = aw0.v();
        this.readLock = aw0.v();
        this.index = aw0.v();
        this.queue = aw0.v();
    }

    public static void unlink(sa treatment) {
        if (treatment instanceof js4) {
            ((js4) treatment).getClass();
            return;
        }
        if (treatment instanceof bq0) {
            ((bq0) treatment).getClass();
        }
    }

    /**
     * Nests writeLock's write lock around readLock's read lock and releases them in reverse order;
     * remove uses the same nesting.
     */
    public final void addEntry(on4 device) {
        ((ReentrantReadWriteLock) this.writeLock).writeLock().lock();
        try {
            ((ReentrantReadWriteLock) this.readLock).readLock().lock();
            try {
                ((rn4) this.index).i(device);
            } finally {
                ((ReentrantReadWriteLock) this.readLock).readLock().unlock();
            }
        } finally {
            ((ReentrantReadWriteLock) this.writeLock).writeLock().unlock();
        }
    }

    public final ms build() {
        // The cast applies before ==, so a null logger starts the list with ' generator'. Each
        // null required field adds its name, so a registry from the no-argument constructor throws
        // 'Missing required properties: generator identifier startedAt crashed app generatorType'.
        String identifier = (String) this.logger == null ? " generator" : "";
        if (((String) this.host) == null) {
            identifier = identifier.concat(" identifier");
        }
        if (((Long) this.startedAt) == null) {
            identifier = StringFormats.concat(identifier, " startedAt");
        }
        if (((Boolean) this.entries) == null) {
            identifier = StringFormats.concat(identifier, " crashed");
        }
        yn0 app = (yn0) this.counter;
        if (app == null) {
            identifier = StringFormats.concat(identifier, " app");
        }
        if (((Integer) this.queue) == null) {
            identifier = StringFormats.concat(identifier, " generatorType");
        }
        // cache, listeners, writeLock, readLock, index and pendingOperations are not checked and
        // may reach ms as null.
        if (identifier.isEmpty()) {
            String generator = (String) this.logger;
            String identifierValue = (String) this.host;
            String installationUuid = (String) this.cache;
            Long startedAt = (Long) this.startedAt;
            Long endedAt = (Long) this.listeners;
            Boolean crashed = (Boolean) this.entries;
            po0 user = (po0) this.writeLock;
            oo0 device = (oo0) this.readLock;
            zn0 os = (zn0) this.index;
            return new ms(generator, identifierValue, installationUuid, startedAt, endedAt, crashed, app, user, device, os, (List) this.pendingOperations, (Integer) this.queue);
        }
        throw new IllegalStateException("Missing required properties:".concat(identifier));
    }

    /**
     * A field holding an object of another type makes its cast throw ClassCastException, and null
     * fields are copied as null.
     */
    public final e95 toSnapshot() {
        e95 snapshot = new e95(0);
        snapshot.a = (sa) this.logger;
        snapshot.b = (sa) this.host;
        snapshot.c = (sa) this.cache;
        snapshot.d = (sa) this.startedAt;
        snapshot.e = (wl0) this.listeners;
        snapshot.f = (wl0) this.entries;
        snapshot.g = (wl0) this.counter;
        snapshot.h = (wl0) this.pendingOperations;
        snapshot.i = (mb1) this.writeLock;
        snapshot.j = (mb1) this.readLock;
        snapshot.k = (mb1) this.index;
        snapshot.l = (mb1) this.queue;
        return snapshot;
    }

    public final o21 getScheduler() {
        // Throws ClassCastException unless host holds a cc6 that is also a me. The returned
        // scheduler's d executor runs the notifications and the concurrent pending operations.
        return ((me) (cc6) this.host).e;
    }

    public final Collection getQueued() {
        ((ReentrantReadWriteLock) this.readLock).readLock().lock();
        try {
            return Collections.unmodifiableCollection(((cz2) this.queue).d());
        } finally {
            ((ReentrantReadWriteLock) this.readLock).readLock().unlock();
        }
    }

    public final on4 find(t66 udn, boolean root) {
        ((ReentrantReadWriteLock) this.writeLock).readLock().lock();
        try {
            return (on4) ((rn4) this.index).c(udn, root);
        } finally {
            ((ReentrantReadWriteLock) this.writeLock).readLock().unlock();
        }
    }

    public final Collection getRegistered() {
        ((ReentrantReadWriteLock) this.writeLock).readLock().lock();
        try {
            return Collections.unmodifiableCollection(((rn4) this.index).d());
        } finally {
            ((ReentrantReadWriteLock) this.writeLock).readLock().unlock();
        }
    }

    public final void sweep() {
        ((n03) this.logger).trace("Maintaining registry...");
        // Entries whose c.b(false) is true are removed through the iterator, which keeps the loop
        // over the same set valid.
        Iterator it = ((Set) this.entries).iterator();
        while (it.hasNext()) {
            el4 entry = (el4) it.next();
            if (entry.c.b(false)) {
                ((n03) this.logger).trace("Removing expired resource: " + entry);
                it.remove();
            }
        }
        synchronized (((List) this.pendingOperations)) {
            for (el4 entry : (Set<el4>) this.entries) {
                ((e55) entry.b).getClass();
            }
        }
        ((ReentrantReadWriteLock) this.writeLock).writeLock().lock();
        // index and queue are maintained under separate write locks, one after the other, so each
        // lock is held only for its own step.
        try {
            ((rn4) this.index).j();
        } finally {
            ((ReentrantReadWriteLock) this.writeLock).writeLock().unlock();
        }
        ((ReentrantReadWriteLock) this.readLock).writeLock().lock();
        try {
            ((cz2) this.queue).i();
        } finally {
            ((ReentrantReadWriteLock) this.readLock).writeLock().unlock();
        }
        // Pending operations run last and are handed to the scheduler rather than run on the
        // sweeping thread.
        runPending(true);
    }

    public final void notifyFailure(on4 device, Exception exception) {
        // Submits one RegistryFailureRunnable per listener, each given this registry, the device
        // and the exception; an empty set schedules nothing.
        for (Object listener : Collections.unmodifiableCollection((Set) this.listeners)) {
            StringFormats.checkElement(listener);
            getScheduler().d.execute(new RegistryFailureRunnable(this, device, exception));
        }
    }

    public final boolean notifyRegistered(on4 confirmedAvailable) {
        // Listeners are notified only when find, given the a field of the device's b with root
        // true, returns null. The result is true even when there are no listeners.
        if (find(((pn4) confirmedAvailable.b).a, true) == null) {
            for (Object listener : Collections.unmodifiableCollection((Set) this.listeners)) {
                StringFormats.checkElement(listener);
                getScheduler().d.execute(new IndexedRunnable(this, null, confirmedAvailable, 21));
            }
            return true;
        }
        ((n03) this.logger).trace("Not notifying listeners, already registered: " + confirmedAvailable);
        return false;
    }

    public final void runPending(boolean concurrent) {
        // The list's monitor is held throughout, so inline operations run on the caller's thread
        // while other runPending and sweep calls wait. The list is cleared only after the loop, so
        // each operation is run or submitted once per call.
        synchronized (((List) this.pendingOperations)) {
            ((n03) this.logger).trace("Executing pending operations: {}", Integer.valueOf(((List) this.pendingOperations).size()));
            for (Runnable operation : (List<Runnable>) this.pendingOperations) {
                if (concurrent) {
                    getScheduler().d.execute(operation);
                } else {
                    operation.run();
                }
            }
            if (((List) this.pendingOperations).size() > 0) {
                ((List) this.pendingOperations).clear();
            }
        }
    }

    public final boolean remove(pn4 identity) {
        ((ReentrantReadWriteLock) this.writeLock).writeLock().lock();
        try {
            ((ReentrantReadWriteLock) this.readLock).readLock().lock();
            try {
                return ((rn4) this.index).m(identity);
            } finally {
                ((ReentrantReadWriteLock) this.readLock).readLock().unlock();
            }
        } finally {
            ((ReentrantReadWriteLock) this.writeLock).writeLock().unlock();
        }
    }

    public ResourceRegistry() {}
}

/*
 * Keeps registry entries in insertion order and closes them all in one pass. For each entry it
 * marks the entry cleared, quietly closes its tagged values and then its closeables, and runs the
 * entry's clear hook. The map is emptied only after every entry has been processed.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableRegistry {
    public final LinkedHashMap entries;

    public CloseableRegistry() {
        entries = new LinkedHashMap();
    }

    public final void closeAll() {
        for (final RegistryEntry entry : (Collection<RegistryEntry>) this.entries.values()) {
            entry.cleared = true;
            final HashMap tags = entry.tags;
            if (tags != null) {
                // Each collection is iterated while holding its own lock, so code that
                // synchronizes on the same collection cannot change it during the close loop.
                synchronized (tags) {
                    final Iterator tagIterator = entry.tags.values().iterator();
                    while (tagIterator.hasNext()) {
                        RegistryEntry.closeQuietly(tagIterator.next());
                    }
                }
            }
            final LinkedHashSet closeables = entry.closeables;
            if (closeables != null) {
                synchronized (closeables) {
                    final Iterator closeableIterator = entry.closeables.iterator();
                    while (closeableIterator.hasNext()) {
                        RegistryEntry.closeQuietly((Closeable) closeableIterator.next());
                    }
                }
            }
            // The hook runs after all of the entry's resources have been closed.
            entry.onCleared();
        }
        // Because the map is cleared at the end, a second call finds no entries to close.
        this.entries.clear();
    }
}

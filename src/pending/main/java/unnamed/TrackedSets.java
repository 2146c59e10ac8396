/*
 * Holds a parent scope and two raw HashSets, pending and active, which start empty and are never
 * replaced.
 */
package unnamed;

import java.util.HashSet;

public final class TrackedSets {
    public final HashSet pending = new HashSet<>();
    public final HashSet active = new HashSet<>();
    public final ParentScope parent;

    public TrackedSets(ParentScope parent) {
        this.parent = parent;
    }
}

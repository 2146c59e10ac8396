/*
 * Abstract rule that tests a SharedSlotAllocator and yields the continuations resolved for it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class MatchRule {

    public abstract boolean matches(SharedSlotAllocator channel);

    public abstract Continuation[] resolveTargets(SharedSlotAllocator channel);
}

/*
 * Lock-guarded pool of MatchRule slots. allocate grows the array when every slot is taken, then
 * scans round-robin from nextIndex for a slot that matches(this) accepts. free decrements the
 * count and resumes the continuations that resolveTargets returns.
 */
package unnamed

import kotlin.coroutines.resume

abstract class SharedSlotAllocator {
    var slots: Array<MatchRule?>? = null
    var allocatedCount = 0
    var nextIndex = 0

    @Suppress("UNCHECKED_CAST")
    fun allocate(): MatchRule {
        return synchronized(this) {
            val current = this.slots
            // Create the slot array lazily and double it when all slots are taken
            val slots = when {
                current == null -> newSlotArray().also { this.slots = it }
                // For example, four slots with allocatedCount 4 become eight, and the new half
                // stays null until newSlot fills it.
                allocatedCount >= current.size -> current.copyOf(current.size * 2).also { this.slots = it }
                else -> current
            }
            var index = nextIndex
            var slot: MatchRule
            do {
                var existing = slots[index]
                if (existing == null) {
                    existing = newSlot()
                    slots[index] = existing
                }
                slot = existing
                index++
                if (index >= slots.size) index = 0
            } while (!slot.matches(this))
            nextIndex = index
            allocatedCount++
            slot
        }
    }

    fun free(slot: MatchRule) {
        @Suppress("UNCHECKED_CAST")
        val needNotification = synchronized(this) {
            allocatedCount--
            if (allocatedCount == 0) nextIndex = 0
            slot.resolveTargets(this)
        }
        // Resuming after leaving the synchronized block keeps resumed code from running while this
        // lock is held.
        needNotification.forEach { it?.resume(Unit) }
    }

    abstract fun newSlot(): MatchRule
    abstract fun newSlotArray(): Array<MatchRule?>
}

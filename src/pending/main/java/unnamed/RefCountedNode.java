package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Reference-counted node that packs live pointers and cleaned slots into one atomically updated
 * int. The node counts as removable once no pointers remain, every slot is cleaned and b() is
 * non-null.
 */
public abstract class RefCountedNode extends df0
		implements xq3
{
	public static final AtomicIntegerFieldUpdater<RefCountedNode> CLEANED_AND_POINTERS_UPDATER =
			AtomicIntegerFieldUpdater.newUpdater(RefCountedNode.class, "cleanedAndPointers");

	// Pointer count lives above bit 16, cleaned slot count below it
	@SuppressWarnings("UnusedDeclaration")
	private volatile int cleanedAndPointers;
	public final long size;

	public RefCountedNode(long size, RefCountedNode parent, int initPointers)
	{
		super(parent);
		this.size = size;
		// The cleaned count starts at zero.
		cleanedAndPointers = initPointers << 16;
	}

	@Override
	public final boolean c()
	{
		return CLEANED_AND_POINTERS_UPDATER.get(this) == slotCount() && b() != null;
	}

	public abstract int slotCount();

	public final boolean releasePointer()
	{
		// 65536 is 1 << 16, so this removes one pointer. With 4 slots all cleaned and one pointer,
		// 65540 drops to 4, which is removable.
		return CLEANED_AND_POINTERS_UPDATER.addAndGet(this, -65536) == slotCount() && b() != null;
	}

	public final void retain()
	{
		// Counts one more cleaned slot. If this makes the node removable, d() is called.
		if (CLEANED_AND_POINTERS_UPDATER.incrementAndGet(this) == slotCount())
			d();
	}

	public abstract void onSlotCancelled(int index, bm0 node);

	/**
	 * Adds a pointer only while the node is not yet removable. The CAS loop retries when another
	 * thread changed the count in between.
	 */
	public final boolean tryRetain()
	{
		int current;
		do
		{
			current = CLEANED_AND_POINTERS_UPDATER.get(this);
			if (current == this.slotCount() && this.b() != null)
			{
				return false;
			}
		} while (!CLEANED_AND_POINTERS_UPDATER.compareAndSet(this, current, current + 65536));

		return true;
	}
}

/*
 * Collects elements and builds an immutable list. Zero elements give the shared EMPTY list and one
 * element gives a singleton. Two or more are built from the builder's contents array.
 */
package unnamed;

import j$.util.Objects;

public final class ImmutableListBuilder extends ArrayCollectionBuilder {

	public ImmutableListBuilder () {
	}

	@Override
	public CollectionBuilder add (final Object o) {
		// getClass throws NullPointerException for a null element, so nulls are rejected before
		// they are stored.
		o.getClass();
		super.addElement(o);

		return this;
	}

	public void addUnchecked (final Object o) {
		o.getClass();

		super.addElement(o);
	}

	public ImmutableArrayList build () {
		final int count = super.size;

		if (count == 0)
			return RegularImmutableArrayList.EMPTY;

		if (count == 1) {
			final Object o = super.contents[0];
			Objects.requireNonNull(o);

			return new SingletonImmutableArrayList(o);
		}

		final ImmutableArrayList ret = ImmutableArrayList.fromArray(count, super.contents);
		super.size = ret.size();
		// Marks the contents array as shared with the returned list after the size is synced to
		// it.
		super.arrayShared = true;

		return ret;
	}
}

/*
 * Abstract mutable set whose size() always reports the subclass-supplied count().
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableSet;

import java.util.AbstractSet;
import java.util.Set;

public abstract class CountableSet extends AbstractSet
		implements Set, KMutableSet
{
	@Override
	public final int size()
	{
		return count();
	}

	public abstract int count();
}

/*
 * Abstract mutable list that sends size() to innerSize() and remove(int) to removeAt(int). Both
 * are final here, so subclasses supply innerSize, removeAt and AbstractList's get instead.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableList;

import java.util.AbstractList;
import java.util.List;

public abstract class SizedList extends AbstractList implements List, KMutableList {

    public abstract Object removeAt(int index);

    public abstract int innerSize();

    @Override
    public final int size() {
        return innerSize();
    }

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

}

/*
 * An iterable over a z35 source whose iterator mode is fixed at construction: kind 0 yields
 * element iterators in mode 0, and every other kind uses mode 1.
 */
package unnamed;

import java.util.Iterator;

public final class DualIterable implements Iterable, MappedMarker
{
    public final int kind;
    public final z35 source;

    public DualIterable(z35 source, int kind)
    {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator()
    {
        int kind = this.kind;
        z35 source = this.source;
        // Every kind other than 0 falls to the default, e.g. kind 2 or -1 gives mode 1.
        switch (kind)
        {
            case 0:
                return new ElementIterator(source, 0);
            default:
                return new ElementIterator(source, 1);
        }
    }
}

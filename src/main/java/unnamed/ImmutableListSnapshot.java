/*
 * Captures a version, a count and four lists; each list is wrapped, not copied, so writes through
 * these fields fail while changes made to the original lists still show through.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
* A long, an int and four lists kept as unmodifiable views.
*/
public final class ImmutableListSnapshot {
    public final long version;
    public final int count;
    public final List firstItems;
    public final List secondItems;
    public final List thirdItems;
    public final List fourthItems;

    public ImmutableListSnapshot(long version, int count, ArrayList firstItems, List secondItems, List thirdItems, List fourthItems) {
        this.version = version;
        this.count = count;
        // A null list argument makes unmodifiableList throw NullPointerException, so all four
        // lists must be non-null.
        this.firstItems = Collections.unmodifiableList(firstItems);
        this.secondItems = Collections.unmodifiableList(secondItems);
        this.thirdItems = Collections.unmodifiableList(thirdItems);
        this.fourthItems = Collections.unmodifiableList(fourthItems);
    }
}

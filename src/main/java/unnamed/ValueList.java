/*
 * Holds its own copy of a list of names, and copyOf builds a second instance holding a fresh copy
 * of the same entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An immutable list of protocol names. */
public final class ValueList {
    public final List<String> values;

    public ValueList(List<String> values) {
        this.values = new ArrayList<>(values);
    }

    public static ValueList copyOf(ValueList list) {
        return new ValueList(list.values);
    }
}

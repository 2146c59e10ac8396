/*
 * Holds one expected index as Room's TableInfo.Index, built in the constructor from its name,
 * uniqueness, columns and column sort orders.
 */
package unnamed;

import androidx.room.util.TableInfo;

import java.util.List;

/** An expected index, held as Room's TableInfo.Index. */
public final class IndexSchema {
    public final TableInfo.Index index;

    public IndexSchema(String name, boolean unique, List<String> columns, List<String> orders) {
        this.index = new TableInfo.Index(name, unique, columns, orders);
    }
}

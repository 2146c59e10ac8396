/*
 * Builds a Room TableInfo.ForeignKey once, from the referenced table, the delete and update
 * actions, and the local and referenced column lists paired by position.
 */
package unnamed;

import androidx.room.util.TableInfo;

import java.util.List;

/** An expected foreign key, held as Room's TableInfo.ForeignKey. */
public final class ForeignKeySchema {
    public final TableInfo.ForeignKey foreignKey;

    public ForeignKeySchema(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
            List<String> referenceColumnNames) {
        this.foreignKey = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
    }
}

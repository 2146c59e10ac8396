/*
 * Wraps Room's TableInfo so that a table's schema can be built from the app's column, foreign-key
 * and index wrappers, or read from an open database, and then compared and printed. The public
 * constructor unwraps each wrapper into its TableInfo part, while read goes through
 * TableInfo.read. equals, hashCode and toString all defer to the wrapped info.
 */
package unnamed;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A table's expected or found schema; the comparison and the text are Room's TableInfo ones.
 */
public final class TableSchema {
    public final TableInfo info;

    public TableSchema(String name, Map<String, ColumnSchema> columns, Set<ForeignKeySchema> foreignKeys,
            Set<IndexSchema> indices) {
        // The LinkedHashMap keeps the caller's column order; foreign keys and indices go into
        // HashSets, so duplicates collapse.
        Map<String, TableInfo.Column> infoColumns = new LinkedHashMap<>();
        for (Map.Entry<String, ColumnSchema> entry : columns.entrySet()) {
            infoColumns.put(entry.getKey(), entry.getValue().column);
        }
        Set<TableInfo.ForeignKey> infoForeignKeys = new HashSet<>();
        for (ForeignKeySchema foreignKey : foreignKeys) {
            infoForeignKeys.add(foreignKey.foreignKey);
        }
        Set<TableInfo.Index> infoIndices = new HashSet<>();
        for (IndexSchema index : indices) {
            infoIndices.add(index.index);
        }
        this.info = new TableInfo(name, infoColumns, infoForeignKeys, infoIndices);
    }

    private TableSchema(TableInfo info) {
        this.info = info;
    }

    public static TableSchema read(SupportSQLiteDatabase db, String tableName) {
        return new TableSchema(TableInfo.read(db, tableName));
    }

    @Override
    public boolean equals(Object other) {
        // Only another TableSchema can match; a bare TableInfo does not.
        return other instanceof TableSchema && info.equals(((TableSchema) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}

/*
 * Exposes an Android SQLiteStatement as a Statement. Binding comes from SqliteBinder, and both
 * execute methods call the same statement directly.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SqliteBinder implements Statement {

    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final int executeUpdateDelete() {
        // Returns the number of rows changed by an UPDATE or DELETE.
        return statement.executeUpdateDelete();
    }

    @Override
    public final long executeInsert() {
        // Returns the new row id, or -1 if the insert failed.
        return statement.executeInsert();
    }
}

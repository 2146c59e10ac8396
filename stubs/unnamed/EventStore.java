// Stand-in for Firebase transport's SQLite event store (not served): just what TaggedAction's
// library cases call on it.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;

public final class EventStore {
    private final SQLiteDatabase database;

    public EventStore(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** The ids as an SQL list, "(1, 2, 3)". */
    public static String toIdList(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        Iterator it = ids.iterator();
        while (it.hasNext()) {
            sb.append(((Number) it.next()).longValue());
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    /** Runs the section in one transaction and returns its result. */
    public Object inTransaction(GuardedSection section) {
        if (section instanceof EventRecord) {
            ((EventRecord) section).store = this;
        }
        database.beginTransaction();
        try {
            Object result = section.persistEvents();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}

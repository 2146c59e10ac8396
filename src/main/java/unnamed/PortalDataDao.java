/*
 * Reads and writes portal_data rows of a Room AppDatabase. insert runs the insertion adapter
 * inside its own transaction and returns the row id. getByProfileId runs a one-parameter query and
 * turns each cursor row into a PortalDataRecord. The delete-by-profile statement is only created
 * here. Both methods first call assertNotSuspendingTransaction, so they must not run inside a
 * suspending transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvovia.stbemu.core.db.room.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/** Data access of the portal_data table, in the form Room generates. */
public final class PortalDataDao {
    public final AppDatabase database;
    private final EntityInsertionAdapter<PortalDataRecord> insertionAdapter;
    /** Deletes every row of the profile with the given id (1). */
    public final SharedSQLiteStatement deleteByProfileIdStatement;

    public PortalDataDao(AppDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<PortalDataRecord>(db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the id of a record
                // built without one. OR REPLACE makes a row that collides with a uniqueness
                // constraint replace the existing row.
                return "INSERT OR REPLACE INTO `portal_data` (`id`,`profile_id`,`tag`,`name`,`value`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PortalDataRecord record) {
                // Positions follow the column list of the query: 1 id, 2 profile_id, 3 tag, 4
                // name, 5 value.
                statement.bindLong(1, record.id);
                statement.bindLong(2, record.profileId);
                bindStringOrNull(statement, 3, record.tag);
                bindStringOrNull(statement, 4, record.name);
                bindStringOrNull(statement, 5, record.value);
            }
        };
        this.deleteByProfileIdStatement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return "delete from portal_data where profile_id = ?";
            }
        };
    }

    /**
     * A null string is bound with bindNull and never handed to bindString.
     */
    private static void bindStringOrNull(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Stores the row, replacing the row of the same profile, tag and name; returns its id. */
    public long insert(PortalDataRecord record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // For a record built with id 0, this returns the id SQLite assigned rather than 0.
            long id = insertionAdapter.insertAndReturnId(record);
            database.setTransactionSuccessful();
            return id;
        } finally {
            // Runs in every case. If insertAndReturnId throws, setTransactionSuccessful was never
            // reached and the insert is rolled back.
            database.endTransaction();
        }
    }

    public List<PortalDataRecord> getByProfileId(long profileId) {
        // acquire takes a query from Room's pool with one argument slot; the finally block gives
        // it back with release.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from portal_data where profile_id = ? ", 1);
        query.bindLong(1, profileId);
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied, and null means no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indexes are looked up once before the loop. A missing column throws here
            // instead of being read as another column.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
            int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            // Sized to the row count. A profile with no rows gives an empty list, not null.
            List<PortalDataRecord> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns holding NULL become null fields of the record.
                rows.add(new PortalDataRecord(cursor.getLong(idIndex), cursor.getLong(profileIdIndex),
                        cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex),
                        cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex),
                        cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex)));
            }
            return rows;
        } finally {
            // The cursor is closed before the query returns to the pool, also when building a
            // record throws.
            cursor.close();
            query.release();
        }
    }
}

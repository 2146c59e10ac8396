/*
 * Reads and writes key maps with Room's prepared statements. getAll and getKeys read rows through
 * a cursor, while the two inserts and deleteKey each wrap one statement in their own transaction.
 * The statement objects are built once in the constructor and reused; shared statements are
 * acquired and released around each call. Every method first asserts that it is not inside a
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

/** Data access of the remote_controls and remote_control_keys tables, in the form Room generates. */
public final class RemoteControlDao {
    public final AppDatabase database;
    private final EntityInsertionAdapter<RemoteControl> remoteControlAdapter;
    private final EntityInsertionAdapter<RemoteControlKey> keyAdapter;
    /** Deletes every remote control and, by the foreign key, every key. */
    public final SharedSQLiteStatement clearStatement;
    private final SharedSQLiteStatement deleteKeyStatement;

    public RemoteControlDao(AppDatabase db) {
        this.database = db;
        this.remoteControlAdapter = new EntityInsertionAdapter<RemoteControl>(db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh id, while a
                // nonzero id replaces the row that already has it.
                return "INSERT OR REPLACE INTO `remote_controls` (`id`,`name`,`descriptor`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RemoteControl remoteControl) {
                statement.bindLong(1, remoteControl.id);
                // Name and descriptor must not be null here: the framework's bindString rejects
                // null arguments.
                statement.bindString(2, remoteControl.name);
                statement.bindString(3, remoteControl.descriptor);
            }
        };
        this.keyAdapter = new EntityInsertionAdapter<RemoteControlKey>(db) {
            @Override
            protected String createQuery() {
                // OR ABORT: a key whose nonzero id already exists makes the insert throw instead
                // of replacing the row; id 0 gets a new id.
                return "INSERT OR ABORT INTO `remote_control_keys` (`id`,`key`,`action`,`is_long_press`,`is_default`,`remote_control_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RemoteControlKey key) {
                statement.bindLong(1, key.id);
                statement.bindLong(2, key.key);
                statement.bindString(3, key.action);
                // Booleans are stored as 1 or 0, the same encoding getKeys reads back with != 0.
                statement.bindLong(4, key.isLongPress ? 1 : 0);
                statement.bindLong(5, key.isDefault ? 1 : 0);
                statement.bindLong(6, key.remoteControlId);
            }
        };
        this.clearStatement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return "delete from remote_controls";
            }
        };
        this.deleteKeyStatement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return "delete from remote_control_keys where id = ?";
            }
        };
    }

    /** Deletes the key with the given id; returns the number of rows deleted. */
    public int deleteKey(long keyId) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the shared statement even when the delete throws.
        SupportSQLiteStatement statement = deleteKeyStatement.acquire();
        statement.bindLong(1, keyId);
        database.beginTransaction();
        try {
            // Gives 0 when no row has that id; without setTransactionSuccessful, endTransaction
            // rolls the delete back.
            int count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
            deleteKeyStatement.release(statement);
        }
    }

    public List<RemoteControl> getAll() {
        // The 0 is the number of bound arguments; the pooled query object is returned by release()
        // in finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from remote_controls order by id", 0);
        database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indexes are looked up once by name so select * does not depend on column
            // order; a missing column throws IllegalArgumentException.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int descriptorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "descriptor");
            // Sized to the row count; an empty table yields an empty list, never null.
            List<RemoteControl> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(new RemoteControl(cursor.getLong(idIndex), cursor.getString(nameIndex),
                        cursor.getString(descriptorIndex)));
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public List<RemoteControlKey> getKeys(long remoteControlId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "select * from remote_control_keys where remote_control_id = ? order by id", 1);
        // Binds the control id to the single placeholder; an unknown id simply matches no rows.
        query.bindLong(1, remoteControlId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int actionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action");
            int longPressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_long_press");
            int defaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_default");
            int remoteControlIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_control_id");
            List<RemoteControlKey> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // getInt(...) != 0 turns the stored 1 or 0 back into the two flags.
                rows.add(new RemoteControlKey(cursor.getLong(idIndex), cursor.getInt(keyIndex),
                        cursor.getString(actionIndex), cursor.getInt(longPressIndex) != 0,
                        cursor.getInt(defaultIndex) != 0, cursor.getLong(remoteControlIdIndex)));
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public long insertRemoteControl(RemoteControl remoteControl) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insertAndReturnId gives the row id of the inserted row, which for a nonzero id is
            // that same id after replacement.
            long id = remoteControlAdapter.insertAndReturnId(remoteControl);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    public long insertKey(RemoteControlKey key) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // On a conflict the exception leaves the try before setTransactionSuccessful, so
            // endTransaction rolls back and the caller receives the exception.
            long id = keyAdapter.insertAndReturnId(key);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }
}

package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's invalidation tracker with the set-up state that AppDatabaseOpenDelegate.onOpen fills in
 * itself: the lock, the initialized flag and the compiled cleanup statement.
 */
public final class TableChangeTracker extends InvalidationTracker {
    public final Object lock = new Object();
    public volatile boolean initialized;
    public volatile SupportSQLiteStatement cleanupStatement;

    public TableChangeTracker(RoomDatabase database, String... tableNames) {
        super(database, tableNames);
    }

    public void syncTriggers(SupportSQLiteDatabase db) {
        syncTriggers$room_runtime_release(db);
    }
}

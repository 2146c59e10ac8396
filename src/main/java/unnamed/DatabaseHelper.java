package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The app's Room database base. DatabaseOrHardwareConfigProvider runs Room's database initialisation inline and
 * stores the open helper, callbacks, executor and main-thread flag in these public fields, so
 * the accessors that Room's own helpers (DBUtil, SharedSQLiteStatement, transactions) go through
 * are answered from them.
 */
public abstract class DatabaseHelper extends RoomDatabase {
    private SupportSQLiteOpenHelper openHelperInUse;
    public List callbacks;
    public Executor queryExecutor;
    private boolean mainThreadQueriesAllowed;
    /** Set by AppDatabaseOpenDelegate.onOpen to the opened connection. */
    public SupportSQLiteDatabase attachedDatabase;
    /** Set by createInvalidationTracker(), which RoomDatabase's constructor calls. */
    public TableChangeTracker invalidationTracker;
    private final Map<Class<?>, Object> providedAutoMigrationSpecs = new LinkedHashMap<>();
    private final Map<Class<?>, Object> providedTypeConverters = new LinkedHashMap<>();
    /** Room's open helper wrappers, looked up by DatabaseOrHardwareConfigProvider (Room declares them internal). */
    public static final Class<?> COPY_OPEN_HELPER = androidx.room.SQLiteCopyOpenHelper.class;
    public static final Class<?> AUTO_CLOSING_OPEN_HELPER = androidx.room.AutoClosingRoomOpenHelper.class;

    public SupportSQLiteOpenHelper getInternalOpenHelper() {
        return openHelperInUse;
    }

    public void setInternalOpenHelper(SupportSQLiteOpenHelper helper) {
        this.openHelperInUse = helper;
    }

    public boolean getAllowMainThreadQueries() {
        return mainThreadQueriesAllowed;
    }

    public void setAllowMainThreadQueries(boolean allowed) {
        this.mainThreadQueriesAllowed = allowed;
    }

    /** The auto-migration specs matched to the ones the database requires. */
    public Map<Class<?>, Object> autoMigrationSpecMap() {
        return providedAutoMigrationSpecs;
    }

    /** The type converters matched to the ones the database requires. */
    public Map<Class<?>, Object> getTypeConverters() {
        return providedTypeConverters;
    }

    /** Starts Room's multi-instance invalidation client (Room declares it internal). */
    public static Object newInvalidationClient(android.content.Context context, String name, android.content.Intent intent,
            androidx.room.InvalidationTracker tracker, Executor executor) {
        return new androidx.room.MultiInstanceInvalidationClient(context, name, intent, tracker, executor);
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(unnamed.MigrationContainer config);

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return createOpenHelper((unnamed.MigrationContainer) config);
    }

    public final SupportSQLiteOpenHelper openHelper() {
        return openHelperInUse;
    }

    @Override
    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelperInUse;
    }

    @Override
    public Executor getQueryExecutor() {
        return queryExecutor;
    }

    @Override
    public Executor getTransactionExecutor() {
        return queryExecutor;
    }

    @Override
    public void assertNotMainThread() {
        if (mainThreadQueriesAllowed) {
            return;
        }
        if (isMainThread$room_runtime_release()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    @Override
    public boolean isOpen() {
        return attachedDatabase != null && attachedDatabase.isOpen();
    }

    @Override
    public <T> T getTypeConverter(Class<T> klass) {
        return klass.cast(providedTypeConverters.get(klass));
    }

    public Set<Class<?>> requiredAutoMigrationSpecs() {
        return Collections.emptySet();
    }

    public Map<Class<?>, List<Class<?>>> requiredTypeConverters() {
        return Collections.emptyMap();
    }

    public List<Migration> autoMigrations(Map<Class<?>, Object> specs) {
        return Collections.emptyList();
    }

    /**
     * Walks the chain of delegating open helpers and returns the first one of the given class,
     * or null.
     */
    public static <T> T getDao(Class<T> klass, SupportSQLiteOpenHelper helper) {
        if (klass.isInstance(helper)) {
            return klass.cast(helper);
        }
        if (helper instanceof androidx.room.DelegatingOpenHelper) {
            return getDao(klass, ((androidx.room.DelegatingOpenHelper) helper).getDelegate());
        }
        return null;
    }
}

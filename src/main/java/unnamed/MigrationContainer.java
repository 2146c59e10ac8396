package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The database configuration that DatabaseOrHardwareConfigProvider builds: Room's DatabaseConfiguration with the
 * migrations under the name the app reads, no multi-instance invalidation and no pre-packaged
 * database.
 */
public final class MigrationContainer extends DatabaseConfiguration {
    public final RoomDatabase.MigrationContainer migrationRegistry;
    public final Intent invalidationServiceIntent;

    @SuppressWarnings("unchecked")
    public MigrationContainer(Context context, String name, SupportSQLiteOpenHelper.Factory factory,
            RoomDatabase.MigrationContainer migrationRegistry, List callbacks, boolean allowMainThreadQueries,
            RoomDatabase.JournalMode journalMode, Executor queryExecutor, Executor transactionExecutor,
            boolean requireMigration, Set<Integer> migrationNotRequiredFrom, List autoMigrationSpecs,
            List typeConverters) {
        super(context, name, factory, migrationRegistry, callbacks, allowMainThreadQueries, journalMode,
                queryExecutor, transactionExecutor, null, requireMigration, false, migrationNotRequiredFrom,
                null, null, null, null, typeConverters, (List<AutoMigrationSpec>) autoMigrationSpecs);
        this.migrationRegistry = migrationRegistry;
        this.invalidationServiceIntent = null;
    }

    /** True when a missing migration path must fail instead of recreating the tables. */
    public boolean isDestructiveFallbackDisabled(int oldVersion, int newVersion) {
        return isMigrationRequired(oldVersion, newVersion);
    }
}

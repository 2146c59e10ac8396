package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A registered schema step. Its SQL is run by AppDatabaseOpenDelegate.onUpgrade, which picks it
 * by stepId, so migrate itself has nothing left to do.
 */
public final class VersionMigration extends Migration {
    public final int stepId;

    public VersionMigration(int startVersion, int endVersion, int stepId) {
        super(startVersion, endVersion);
        this.stepId = stepId;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
    }
}

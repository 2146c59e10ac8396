/*
 * Implements AppDatabase. It builds the SQLite open helper from the given config with the current
 * schema version, tracks changes to the eight tables, wipes them all on request, and hands out
 * DAOs created lazily. Each DAO is created once per database object through double-checked locking
 * on a volatile field, and gets this database as its handle.
 */
package com.telvovia.stbemu.core.db.room;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.AppDatabaseOpenDelegate;
import unnamed.AppUpdateDao;
import unnamed.AppUpdateNewsDao;
import unnamed.PortalDataDao;
import unnamed.ProfilesDao;
import unnamed.RemoteControlDao;
import unnamed.SettingsDao;
import unnamed.SettingsDbSchema;
import unnamed.TableChangeTracker;
import unnamed.VersionMigrations;

/** The implementation of AppDatabase, in the form Room generates. */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that a DAO assigned inside the synchronized block is seen fully built by threads
     * that read the field without taking the lock.
     */
    private volatile SettingsDao settingsDao;
    private volatile ProfilesDao profileDao;
    private volatile PortalDataDao portalDataDao;
    private volatile RemoteControlDao remoteControlDao;
    private volatile AppUpdateDao appUpdateDao;
    private volatile AppUpdateNewsDao appUpdateNewsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(unnamed.MigrationContainer config) {
        // The schema must carry this database and the version before the open delegate is built,
        // because the delegate receives the schema when it is constructed.
        SettingsDbSchema schema = new SettingsDbSchema();
        schema.database = this;
        schema.version = VersionMigrations.DATABASE_VERSION;
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new AppDatabaseOpenDelegate(config, schema))
                .build();
        // The factory supplied in the config creates the helper, so the config decides which
        // SQLite implementation is opened, and under what file name.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The names must match the schema's tables exactly. Observers of a table left out here
        // would not hear about its changes.
        invalidationTracker = new TableChangeTracker(this, "settings", "profiles", "portal_data",
                "remote_control_keys", "remote_controls", "app_updates", "app_update_news", "app_update_settings");
        return invalidationTracker;
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            db.execSQL("PRAGMA foreign_keys = FALSE");
            beginTransaction();
            db.execSQL("DELETE FROM `settings`");
            db.execSQL("DELETE FROM `portal_data`");
            db.execSQL("DELETE FROM `profiles`");
            db.execSQL("DELETE FROM `remote_control_keys`");
            db.execSQL("DELETE FROM `remote_controls`");
            db.execSQL("DELETE FROM `app_update_news`");
            db.execSQL("DELETE FROM `app_updates`");
            db.execSQL("DELETE FROM `app_update_settings`");
            setTransactionSuccessful();
        } finally {
            // This runs even if a DELETE throws. Without setTransactionSuccessful, endTransaction
            // rolls the deletes back, and key checks are turned back on either way.
            endTransaction();
            db.execSQL("PRAGMA foreign_keys = TRUE");
            // A full WAL checkpoint followed by VACUUM shrinks the file. VACUUM is skipped while
            // an outer transaction is open, since SQLite refuses to VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SettingsDao settingsDao() {
        // The unlocked check is the fast path once the DAO exists. The second check inside the
        // lock stops two threads that both saw null from creating two DAOs. The other accessors
        // repeat this pattern.
        if (settingsDao == null) {
            synchronized (this) {
                if (settingsDao == null) {
                    settingsDao = new SettingsDao(this);
                }
            }
        }
        return settingsDao;
    }

    @Override
    public ProfilesDao profileDao() {
        if (profileDao == null) {
            synchronized (this) {
                if (profileDao == null) {
                    profileDao = new ProfilesDao(this);
                }
            }
        }
        return profileDao;
    }

    @Override
    public PortalDataDao portalDataDao() {
        if (portalDataDao == null) {
            synchronized (this) {
                if (portalDataDao == null) {
                    portalDataDao = new PortalDataDao(this);
                }
            }
        }
        return portalDataDao;
    }

    @Override
    public RemoteControlDao remoteControlDao() {
        if (remoteControlDao == null) {
            synchronized (this) {
                if (remoteControlDao == null) {
                    remoteControlDao = new RemoteControlDao(this);
                }
            }
        }
        return remoteControlDao;
    }

    @Override
    public AppUpdateDao appUpdateDao() {
        if (appUpdateDao == null) {
            synchronized (this) {
                if (appUpdateDao == null) {
                    appUpdateDao = new AppUpdateDao(this);
                }
            }
        }
        return appUpdateDao;
    }

    @Override
    public AppUpdateNewsDao appUpdateNewsDao() {
        if (appUpdateNewsDao == null) {
            synchronized (this) {
                if (appUpdateNewsDao == null) {
                    appUpdateNewsDao = new AppUpdateNewsDao(this);
                }
            }
        }
        return appUpdateNewsDao;
    }
}

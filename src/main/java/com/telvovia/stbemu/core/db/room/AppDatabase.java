/*
 * Declares the six DAO accessors of the app's Room database, which AppDatabase_Impl implements.
 */
package com.telvovia.stbemu.core.db.room;

import unnamed.AppUpdateDao;
import unnamed.AppUpdateNewsDao;
import unnamed.DatabaseHelper;
import unnamed.PortalDataDao;
import unnamed.ProfilesDao;
import unnamed.RemoteControlDao;
import unnamed.SettingsDao;

/** The app's Room database "stbemu-room"; DatabaseOrHardwareConfigProvider builds it. */
public abstract class AppDatabase extends DatabaseHelper {
    /**
     * In AppDatabase_Impl, each accessor builds its DAO on first use and returns that same
     * instance for the life of the database object.
     */
    public abstract SettingsDao settingsDao();

    public abstract ProfilesDao profileDao();

    public abstract PortalDataDao portalDataDao();

    public abstract RemoteControlDao remoteControlDao();

    public abstract AppUpdateDao appUpdateDao();

    public abstract AppUpdateNewsDao appUpdateNewsDao();
}

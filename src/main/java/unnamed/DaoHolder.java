/*
 * Fetches the update DAO from the database once, at construction, and keeps it.
 */
package unnamed;

import com.telvovia.stbemu.core.db.room.AppDatabase;

public final class DaoHolder {
    public final AppUpdateDao dao;

    public DaoHolder(AppDatabase database) {
        this.dao = database.appUpdateDao();
    }
}

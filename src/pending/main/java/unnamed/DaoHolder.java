package unnamed;

import com.telvovia.stbemu.core.db.room.AppDatabase;

public final class DaoHolder {
    public final WebViewHost dao;

    public DaoHolder(AppDatabase database) {
        // The DAO is fetched once here, and every later use shares this instance.
        this.dao = database.webViewHost();
    }
}

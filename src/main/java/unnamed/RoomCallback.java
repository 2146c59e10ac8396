package unnamed;

import android.content.Context;

import androidx.room.RoomDatabase;

/**
 * Database callback that carries the context: AppDatabaseOpenDelegate reads it when the database
 * is created, to seed the defaults or import the legacy database.
 */
public final class RoomCallback extends RoomDatabase.Callback {
    public final Context context;

    public RoomCallback(Context context) {
        this.context = context;
    }
}

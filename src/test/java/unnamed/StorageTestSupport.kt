package unnamed

import android.content.Context
import com.telvovia.stbemu.core.db.room.AppDatabase
import javax.inject.Provider
import org.robolectric.RuntimeEnvironment

/** Builds the app database the way the app component does, through ProviderFactory2. */
fun openAppDatabase(): AppDatabase {
    val context: Context = RuntimeEnvironment.getApplication()
    return ProviderFactory2(null, Provider { context }, 0).get() as AppDatabase
}

package unnamed

import android.util.Log
import `j$`.util.Objects

internal class CrashlyticsSessionUpdater(private val sessionId: String) {

    suspend operator fun invoke() {
        val crashlytics = uo1.a
        for (crashlyticsInstance in crashlytics.b().values) {
            val details = s75(sessionId)
            Objects.toString(details)
            Log.isLoggable("FirebaseCrashlytics", 3)
            val store = crashlyticsInstance.b
            val newSessionId = details.a
            // Persist the session id only when it actually changed
            synchronized(store) {
                if (!Objects.equals(store.c, newSessionId)) {
                    en0.a(store.a, store.b, newSessionId)
                    store.c = newSessionId
                }
            }
            Objects.toString(r75.CRASHLYTICS)
        }
    }
}

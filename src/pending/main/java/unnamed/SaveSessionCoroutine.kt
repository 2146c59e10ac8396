package unnamed

import androidx.datastore.preferences.core.edit

/** Writes [sessionId] into the preference data store of the wrapper's context.
  */
suspend fun PreferenceWrapper.storeSession(sessionId: String) {
  with(PreferenceWrapper) {
    // edit applies the change atomically and suspends until it is written.
    context.dataStore.edit { preferences ->
      preferences[SESSION_ID_KEY] = sessionId
    }
  }
}

/*
 * Adapts a SettingsSource to the preference framework for the one entity given by id. Reads fetch
 * that entity's values and fall back to the caller's default. Writes go through the source and
 * then call every registered listener with the changed key.
 */
package unnamed;

import java.util.Optional;

import java.util.HashSet;

import androidx.preference.PreferenceDataStore;

public final class SettingsStore extends PreferenceDataStore {

    public final SettingsSource settings;
    public final long id;
    /**
     * A HashSet, so a listener added twice is called only once per change, and call order is not
     * fixed.
     */
    public final HashSet<SettingsListener> listeners = new HashSet<>();

    public SettingsStore(SettingsSource settings, long id) {
        this.settings = settings;
        this.id = id;
    }

    public final boolean getBoolean(String key, boolean def) {
        // A missing (null) value gives def.
        return Optional.ofNullable(settings.getBooleanValue(id, key)).orElse(def);
    }

    public final String getString(String key, String def) {
        String last_id_string = settings.getStringValue(id, key);
        // A missing value gives def, and a null def becomes the empty string, so this never
        // returns null.
        return last_id_string == null ? ((def == null) ? "" : def) : last_id_string;
    }

    @Override
    public final int getInt(String key, int def) {
        String value = settings.getStringValue(id, key);
        // Ints are read back from the string value, so a stored value that is not a decimal int
        // makes Integer.parseInt throw NumberFormatException.
        return value == null ? def : Integer.parseInt(value);
    }

    /** Stores the value in the entity and tells the listeners. */
    @Override
    public final void putString(String key, String value) {
        settings.putValue(id, key, value);
        notifyListeners(key);
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        settings.putValue(id, key, value);
        notifyListeners(key);
    }

    @Override
    public final void putInt(String key, int value) {
        settings.putValue(id, key, value);
        notifyListeners(key);
    }

    public final void notifyListeners(final String key) {
        // Listeners run synchronously on the writer's thread after the value is stored. A listener
        // that adds or removes listeners during the call can make the HashSet iterator throw
        // ConcurrentModificationException.
        for (SettingsListener listener : listeners) {
            listener.onChanged(key);
        }
    }
}

/*
 * Keeps the settings row in memory and maps preference keys onto it. The constructor loads the row
 * through the DAO and stops if there is none. Reads go through value(), which sends the three rc_
 * keys to the nested remote control object and every other key to EntityValues by column name.
 * Each putValue changes the in-memory row and then writes it back.
 */
package unnamed;

import com.telvovia.stbemu.core.db.room.AppDatabase;

/**
 * The app settings: the single row of the settings table, read once from the database and
 * written back through storage. Preference screens reach its values by column name (the keys
 * rc_enabled, rc_device_name and rc_password reach the virtual remote control).
 */
public final class SettingsRepositoryImpl implements SettingsRepository {
    public AppSettings settings;
    public final SettingsDao storage;

    public SettingsRepositoryImpl(AppDatabase database) {
        this.storage = database.settingsDao();
        AppSettings stored = storage.getSettings();
        if (stored == null) {
            // Throws here rather than keeping a null row, because every later read and write
            // dereferences settings.
            throw new IllegalStateException("The settings table holds no row");
        }
        this.settings = stored;
    }

    /** Writes the current settings to the database. */
    public void save() {
        storage.save(settings);
    }

    private Object value(String key) {
        // When the row has no remote control object, each of the three rc_ keys reads as null
        // rather than failing.
        RemoteControlSettings remoteControl = settings.getRemoteControl();
        switch (key) {
            case "rc_enabled":
                return remoteControl == null ? null : remoteControl.isEnabled();
            case "rc_device_name":
                return remoteControl == null ? null : remoteControl.getDeviceName();
            case "rc_password":
                return remoteControl == null ? null : remoteControl.getPassword();
            default:
                return EntityValues.get(settings, key);
        }
    }

    @Override
    public Boolean getBooleanValue(long id, String key) {
        return EntityValues.toBoolean(value(key));
    }

    @Override
    public String getStringValue(long id, String key) {
        return EntityValues.toText(value(key));
    }

    @Override
    public void putValue(long id, String key, Object value) {
        // Keys with the rc_ prefix never reach EntityValues here. Only the three known ones are
        // accepted, and any other rc_ key throws before the save below.
        if (key.startsWith("rc_")) {
            RemoteControlSettings remoteControl = settings.getRemoteControl();
            if (remoteControl == null) {
                // A missing remote control object is created and attached first, so that writing
                // one rc_ key is enough to make the object exist.
                remoteControl = new RemoteControlSettings(true, "", "");
                settings.setRemoteControl(remoteControl);
            }
            switch (key) {
                case "rc_enabled":
                    remoteControl.setEnabled(EntityValues.toBoolean(value));
                    break;
                case "rc_device_name":
                    remoteControl.setDeviceName(EntityValues.toText(value));
                    break;
                case "rc_password":
                    remoteControl.setPassword(EntityValues.toText(value));
                    break;
                default:
                    throw new IllegalArgumentException("Unknown setting " + key);
            }
        } else {
            EntityValues.put(settings, key, value);
        }
        // Writes the whole row after every change, so callers need not call save() afterwards.
        storage.save(settings);
    }
}

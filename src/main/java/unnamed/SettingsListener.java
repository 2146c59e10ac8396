package unnamed;

/** Told the key of a value that a preference screen changed. */
public interface SettingsListener {
    void onChanged(String key);
}

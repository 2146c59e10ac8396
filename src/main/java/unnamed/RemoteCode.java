package unnamed;

/**
 * Something a remote control key can stand for: a key of the STB remote (RemoteKey) or an action
 * of the app (AppAction). Key maps store it by its key name.
 */
public interface RemoteCode {
    String getKeyName();

    /** The string resource that names it to the user; 0 when it has none. */
    int getNameId();
}

/*
 * Thin layer over the RemoteControlDao taken from the database once in the constructor. Every
 * method forwards to the DAO on the caller's thread, and getEntries is the only one that combines
 * several DAO calls.
 */
package unnamed;

import com.telvovia.stbemu.core.db.room.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/** The key maps (remote controls) and their keys. */
public final class RemoteControlRepository {
    public final RemoteControlDao dao;

    public RemoteControlRepository(AppDatabase database) {
        this.dao = database.remoteControlDao();
    }

    public List<RemoteControl> getRemoteControls() {
        return dao.getAll();
    }

    public List<RemoteControlKey> getKeys(long remoteControlId) {
        return dao.getKeys(remoteControlId);
    }

    public long insertRemoteControl(RemoteControl remoteControl) {
        return dao.insertRemoteControl(remoteControl);
    }

    public long insertKey(RemoteControlKey key) {
        return dao.insertKey(key);
    }

    /** Deletes the key with the given id. */
    public int delete(long keyId) {
        return dao.deleteKey(keyId);
    }

    /** Every remote control with its keys. */
    public List<RemoteControlEntry> getEntries() {
        List<RemoteControlEntry> entries = new ArrayList<>();
        // Runs one getKeys query per control after getAll, so three controls cost four queries;
        // they share no enclosing transaction, so a change between queries can show up in later
        // results.
        for (RemoteControl remoteControl : dao.getAll()) {
            entries.add(new RemoteControlEntry(remoteControl, dao.getKeys(remoteControl.id)));
        }
        return entries;
    }
}

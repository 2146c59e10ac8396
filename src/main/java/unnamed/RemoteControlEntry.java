package unnamed;

import java.util.List;

/** A remote control with its keys, as the default remote controls are supplied. */
public final class RemoteControlEntry {
    public final RemoteControl remoteControl;
    public final List<RemoteControlKey> keys;

    public RemoteControlEntry(RemoteControl remoteControl, List<RemoteControlKey> keys) {
        this.remoteControl = remoteControl;
        this.keys = keys;
    }
}

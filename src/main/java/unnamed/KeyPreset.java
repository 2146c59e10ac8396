package unnamed;

import java.util.List;

/** A preset key map: the remote control it belongs to and its key bindings. */
public final class KeyPreset {
    public final int type;
    public final int index;
    public RemoteControl remoteControl;
    public List keys;

    public KeyPreset(int type, int index) {
        this.type = type;
        this.index = index;
    }
}

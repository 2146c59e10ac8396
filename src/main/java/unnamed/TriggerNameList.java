package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Names collected while a cursor is read, handed out as a copy once reading is done. */
public final class TriggerNameList {
    private final ArrayList<String> names = new ArrayList<>();

    public void add(String name) {
        names.add(name);
    }

    public List<String> snapshot() {
        return new ArrayList<>(names);
    }
}

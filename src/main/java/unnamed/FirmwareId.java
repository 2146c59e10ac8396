/*
 * Wraps a firmware name as a value: two ids are equal when their names are equal, the hash follows
 * the name, and the text form is the bare name.
 */
package unnamed;

import java.util.Objects;

/** The id of a firmware; a profile stores its name. */
public final class FirmwareId {
    private final String name;

    public FirmwareId(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FirmwareId && name.equals(((FirmwareId) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return name;
    }
}

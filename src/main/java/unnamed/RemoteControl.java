/*
 * Immutable value of one remote_controls row. Jackson reads and writes it through the annotated
 * creator, and it is compared and hashed by all three fields.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/** One row of remote_controls: a key map, named, with the descriptor of its input device. */
public final class RemoteControl {
    @JsonProperty("id")
    public final long id;
    @JsonProperty("name")
    public final String name;
    @JsonProperty("descriptor")
    public final String descriptor;

    /**
     * If the id property is absent, Jackson's default gives 0 for the primitive long, which the
     * DAO's insert turns into NULL so the table assigns a new id.
     */
    @JsonCreator
    public RemoteControl(@JsonProperty("id") long id, @JsonProperty("name") String name,
            @JsonProperty("descriptor") String descriptor) {
        this.id = id;
        this.name = name;
        this.descriptor = descriptor;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false; Objects.equals below counts
        // two null names or descriptors as equal.
        if (!(o instanceof RemoteControl)) {
            return false;
        }
        RemoteControl other = (RemoteControl) o;
        return id == other.id && Objects.equals(name, other.name) && Objects.equals(descriptor, other.descriptor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, descriptor);
    }

    @Override
    public String toString() {
        return "RemoteControl(id=" + id + ", name=" + name + ", descriptor=" + descriptor + ")";
    }
}

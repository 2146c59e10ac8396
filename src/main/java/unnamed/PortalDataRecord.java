/*
 * Immutable value of one portal_data row. It is compared and hashed by all five fields, id
 * included, so a record before insert (id 0) is not equal to the same data read back with its
 * assigned id.
 */
package unnamed;

import java.util.Objects;

/** One row of portal_data: a value that a profile's portal stored under a tag and name. */
public final class PortalDataRecord {
    public final long id;
    public final long profileId;
    public final String tag;
    public final String name;
    public final String value;

    public PortalDataRecord(long id, long profileId, String tag, String name, String value) {
        this.id = id;
        this.profileId = profileId;
        this.tag = tag;
        this.name = name;
        this.value = value;
    }

    /** A row not stored yet: the database assigns its id. */
    public PortalDataRecord(long profileId, String tag, String name, String value) {
        // 0 is the id that PortalDataDao's nullif(?, 0) turns into NULL, so the database picks the
        // id.
        this(0L, profileId, tag, name, value);
    }

    public long getId() {
        return id;
    }

    public long getProfileId() {
        return profileId;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof and gives false.
        if (!(o instanceof PortalDataRecord)) {
            return false;
        }
        PortalDataRecord other = (PortalDataRecord) o;
        // Objects.equals lets tag, name and value be null on either side; two nulls count as
        // equal.
        return id == other.id && profileId == other.profileId && Objects.equals(tag, other.tag)
                && Objects.equals(name, other.name) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, profileId, tag, name, value);
    }

    @Override
    public String toString() {
        return "PortalData(id=" + id + ", profileId=" + profileId + ", tag=" + tag + ", name=" + name + ", value="
                + value + ")";
    }
}

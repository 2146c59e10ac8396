/*
 * Immutable value holding a key code, an action string, two flags and two ids, with equals,
 * hashCode and toString covering all six fields. The second constructor builds instances from a
 * bitmask of fields to zero, and DEFAULT is the instance with every field zeroed and an empty
 * action.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteControlKey {
    public final long id;
    /**
     * Mask 59 is 1+2+8+16+32, so key, both flags and remoteControlId take their defaults; id is 0
     * whatever the mask.
     */
    public static final RemoteControlKey DEFAULT = new RemoteControlKey(0, "", false, false, 0L, 59);

    public final int key;
    public final String action;
    public final boolean isLongPress;
    public final boolean isDefault;
    public final long remoteControlId;

    public RemoteControlKey(long id, int key, String action, boolean isLongPress, boolean isDefault, long remoteControlId) {
        // A null action throws before any field is set.
        Intrinsics.checkNotNullParameter(action, "action");
        this.id = id;
        this.key = key;
        this.action = action;
        this.isLongPress = isLongPress;
        this.isDefault = isDefault;
        this.remoteControlId = remoteControlId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RemoteControlKey)) {
            return false;
        }
        RemoteControlKey remoteControlKey = (RemoteControlKey) obj;
        if (this.id != remoteControlKey.id) return false;
        if (this.key != remoteControlKey.key) return false;
        if (!Intrinsics.areEqual(this.action, remoteControlKey.action)) return false;
        if (this.isLongPress != remoteControlKey.isLongPress) return false;
        if (this.isDefault != remoteControlKey.isDefault) return false;
        return this.remoteControlId == remoteControlKey.remoteControlId;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Each long is folded as (x >>> 32) ^ x and each boolean as 1231 or 1237, with fields
        // combined by multiplying by 31, so equal keys give equal hashes.
        int i = (((int) ((id >>> 32) ^ id)) * 31) + this.key;
        int i2 = ((((((i * 31) + this.action.hashCode()) * 31 + (this.isLongPress ? 1231 : 1237)) * 31) + (this.isDefault ? 1231 : 1237)) * 31);
        long remoteControlId = this.remoteControlId;
        return i2 + ((int) ((remoteControlId >>> 32) ^ remoteControlId));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RemoteControlKey(id=");
        sb.append(this.id);
        sb.append(", key=");
        sb.append(this.key);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(", isLongPress=");
        sb.append(this.isLongPress);
        sb.append(", isDefault=");
        sb.append(this.isDefault);
        sb.append(", remoteControlId=");
        return StringFormats.appendAndToString(sb, this.remoteControlId, ")");
    }

    // set bits in defaultsMask replace the matching argument with its default value
    public RemoteControlKey(int key, String action, boolean isLongPress, boolean isDefault, long remoteControlId, int defaultsMask) {
        // id is always 0L here, and action is used as given because no mask bit covers it.
        this(0L, (defaultsMask & 2) != 0 ? 0 : key, action, (defaultsMask & 8) != 0 ? false : isLongPress, (defaultsMask & 16) != 0 ? false : isDefault, (defaultsMask & 32) != 0 ? 0L : remoteControlId);
    }
}

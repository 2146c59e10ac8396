/*
 * Immutable host-and-port pair with value semantics: two instances are equal exactly when their
 * host names are equal strings and their ports match, so it can serve as a map key or set member.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class HostInfo {
    public final String hostName;
    public final int port;

    public HostInfo(String str, int i) {
        // Rejecting a null host name here lets equals and hashCode use it without null checks.
        Intrinsics.checkNotNullParameter(str, "hostName");
        this.hostName = str;
        this.port = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostInfo)) {
            return false;
        }
        HostInfo other = (HostInfo) obj;
        if (!Intrinsics.areEqual(this.hostName, other.hostName)) {
            return false;
        }
        return this.port == other.port;
    }

    @Override
    public final int hashCode() {
        return (this.hostName.hashCode() * 31) + this.port;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("HostInfo(hostName=");
        builder.append(this.hostName);
        builder.append(", port=");
        return builder.append(this.port).append(")").toString();
    }
}

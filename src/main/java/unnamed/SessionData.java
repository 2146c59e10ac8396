/*
 * Immutable holder for one session id, whose equality and hash depend only on that id.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SessionData {

    public final String sessionId;

    @Override
    public final String toString() {
        return "FirebaseSessionsData(sessionId=" + this.sessionId + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionData)) return false;
        SessionData that = (SessionData) other;
        if (!Intrinsics.areEqual(this.sessionId, that.sessionId)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        String sessionId = this.sessionId;
        // A null id hashes to 0, consistent with equals, which treats two null ids as equal.
        return sessionId == null ? 0 : sessionId.hashCode();
    }

    public SessionData(String sessionId) {
        super();
        this.sessionId = sessionId;
    }
}

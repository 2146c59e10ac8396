/*
 * Remote-control ping message carrying only its msgType string, with value equality on that one
 * field; the constructor is the serializer's entry point and checks that the field was present.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class PingRequest implements RemoteControlMessage {
    public static final PingRequestCompanion Companion = new PingRequestCompanion();
    public final String msgType;

    public PingRequest(
        int bitmask,
        String msgType
    ) {
        // Bit 0 of the bitmask marks msgType as decoded; when it is unset,
        // throwMissingFieldException throws, so the following throw null is never reached.
        if (1 != (bitmask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(
                bitmask,
                1,
                PingRequestSerializer.INSTANCE.getDescriptor()
            );
            throw null;
        }
        this.msgType = msgType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PingRequest)) {
            return false;
        }

        PingRequest request = (PingRequest) obj;
        if (!Intrinsics.areEqual(msgType, request.msgType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return msgType.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PingRequest(msgType=");
        // Joins the builder's text with msgType and ")", giving for example
        // "PingRequest(msgType=ping)".
        return String.join("",
            sb,
            msgType,
            ")"
        );
    }
}

package unnamed;

/** Companion of PingRequest: hands out its serializer. */
public final class PingRequestCompanion {
    public final kotlinx.serialization.KSerializer<PingRequest> serializer() {
        return PingRequestSerializer.INSTANCE;
    }
}

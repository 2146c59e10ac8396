package unnamed;

/**
 * Companion of RemoteKey; it holds nothing, the enum's members are reached directly.
 */
public final class RemoteKeyCompanion {
}

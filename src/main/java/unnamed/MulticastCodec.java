package unnamed;

/** Companion of MulticastChannel. */
public final class MulticastCodec {
}

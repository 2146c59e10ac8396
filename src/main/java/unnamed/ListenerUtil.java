package unnamed;

/** The listener bookkeeping a PlatformHelper of kind 13 is made for; it holds nothing of its own. */
public final class ListenerUtil {
}

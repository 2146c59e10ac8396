package unnamed;

/** Work queue of a queued intent service: the next item (a), or null when it is empty. */
public interface uo2 {
    so2 a();
}

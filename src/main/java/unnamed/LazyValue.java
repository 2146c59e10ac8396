package unnamed;

/** A value made on the first get() and kept. */
public interface LazyValue {
    Object get();
}

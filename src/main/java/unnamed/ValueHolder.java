package unnamed;

/** Something that holds a current value. */
public interface ValueHolder {
    Object getValue();
}

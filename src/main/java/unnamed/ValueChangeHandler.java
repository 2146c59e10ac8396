package unnamed;

/** Decides whether a new preference value is taken. */
public interface ValueChangeHandler {
    boolean checkRoot(java.io.Serializable value);
}

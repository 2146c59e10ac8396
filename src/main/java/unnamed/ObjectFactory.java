package unnamed;

/** Creates an object. */
public interface ObjectFactory {
    Object a();
}

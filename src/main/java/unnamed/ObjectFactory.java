package unnamed;

/** Creates an object; of the merged classes carrying this role only AppHelper creates one. */
public interface ObjectFactory {
    default Object a() {
        throw new UnsupportedOperationException("No object factory in " + getClass().getSimpleName());
    }
}

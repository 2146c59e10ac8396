/*
 * Base source whose constructor passes null and FLAG_NONE to BaseSource.
 */
package unnamed;

public abstract class AbstractSource extends BaseSource implements SourceContract {

    public static final int FLAG_NONE = 0;

    protected AbstractSource() {
        super(null, FLAG_NONE);
    }
}

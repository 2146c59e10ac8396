/*
 * Subclasses of ParentedBase that always pass null to its constructor.
 */
package unnamed;

public abstract class NullParentBase extends ParentedBase {
    protected NullParentBase() {
        super(null);
    }
}

/*
 * Subclass of d87 that only passes its e87 argument to the d87 constructor.
 */
package unnamed;

public final class DelegateWrapper extends d87 {
    public DelegateWrapper(e87 message) {
        super(message);
    }
}

/*
 * Subclass of x12 whose constructor only passes its d22 argument to x12.
 */
package unnamed;

public final class SimpleWrapper extends x12 {
    public SimpleWrapper(d22 player) {
        super(player);
    }
}

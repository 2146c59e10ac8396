/*
 * Declares a cloneable handle that exposes its state, a listener, an active check, cancellation
 * and a copy of itself.
 */
package unnamed;

public interface Cancelable extends Cloneable {

    yl1 getState();
    void setListener(i40 callback);
    boolean isActive();
    void cancel();
    Cancelable copy();

}

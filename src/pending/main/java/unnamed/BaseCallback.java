/*
 * Abstract subclass of CallbackBase declaring no members of its own.
 */
package unnamed;

public abstract class BaseCallback extends CallbackBase {
}

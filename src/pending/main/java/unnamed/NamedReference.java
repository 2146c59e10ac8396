/*
 * Abstract reference that passes a target object and listener name straight to ReferenceBase.
 */
package unnamed;

public abstract class NamedReference extends ReferenceBase {
    public NamedReference(Object target, String listenerName) {
        super(target, listenerName);
    }
}

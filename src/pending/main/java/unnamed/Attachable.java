/*
 * Base for objects that link to an Attachment and point its holder back at themselves.
 */
package unnamed;

public abstract class Attachable {
    public Attachment target;

    public final void attach(Attachment newTarget) {
        if (target != newTarget) {
            target = newTarget;
            
            if (newTarget.holder != this) {
                newTarget.holder = this;
                // The repeat call returns at once, since target already equals newTarget.
                attach(newTarget);
            }
        }
    }
}

/*
 * Base for serializable callable references that carry a bound receiver, an owner class, a name
 * and a signature. The reflected descriptor is built lazily by the subclass's computeReflected and
 * cached. Its field is transient, so after deserialization the descriptor is rebuilt on first use
 * instead of being restored.
 */
package unnamed;

import java.io.Serializable;

public abstract class ReflectiveCallable implements CallableDescriptor, Serializable
{
    public static final Object NO_RECEIVER = NoReceiver.instance();
    protected final Object receiver;

    private transient CallableDescriptor reflected;

    private final Class owner;
    private final String name;
    private final String signature;
    private final boolean isTopLevel;

    public ReflectiveCallable(Object receiver, Class owner, String name, String signature, boolean isTopLevel)
    {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public abstract CallableDescriptor computeReflected();

    public CallableDescriptor getReflected()
    {
        CallableDescriptor reflected = this.reflected;
        if (reflected == null)
        {
            reflected = computeReflected();
            this.reflected = reflected;
        }
        return reflected;
    }

    public final String getName()
    {
        return name;
    }

    public final OwnerContainer getOwnerClass()
    {
        final Class owner = this.owner;
        // A null owner yields no container; top-level declarations are wrapped as a package owner,
        // and others are resolved through Reflections.
        if (owner == null)
        {
            return null;
        }
        if (isTopLevel)
        {
            return new PackageOwner(owner);
        }
        else
        {
            return Reflections.ownerOf(owner);
        }
    }

    public final String getSignature()
    {
        return signature;
    }
}

package unnamed;

/**
 * Adds nothing to BaseWrapper and passes both arguments straight on.
 */
public final class ResourceWrapper extends BaseWrapper {
    public ResourceWrapper(PrimaryContext primaryContext, Descriptor descriptor) {
        super(primaryContext, descriptor);
    }
}

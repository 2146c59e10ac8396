/*
 * Collects three offload flags and builds an OffloadCapabilities from itself, refusing any
 * combination that claims gapless or spatial support without format support.
 */
package unnamed;

public final class OffloadCapabilitiesBuilder {
    public boolean formatSupported;
    public boolean gaplessSupported;
    public boolean spatialSupported;

    public OffloadCapabilitiesBuilder(
        boolean formatSupported,
        boolean gaplessSupported,
        boolean spatialSupported
    ) {
        this.formatSupported = formatSupported;
        this.gaplessSupported = gaplessSupported;
        this.spatialSupported = spatialSupported;
    }

    public final OffloadCapabilities build() {
        // Format true passes with any other flags, and all three false also passes; format false
        // with gapless or spatial true throws. The no-argument constructor leaves all three false,
        // so build succeeds.
        if (formatSupported || (!gaplessSupported && !spatialSupported)) {
            return new OffloadCapabilities(this);
        }
        throw new IllegalStateException(
            "Secondary offload attribute fields are true but primary isFormatSupported is false"
        );
    }

    public OffloadCapabilitiesBuilder() {}
}

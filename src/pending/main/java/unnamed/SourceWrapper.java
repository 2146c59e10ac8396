/*
 * Wraps a SourceHandle, passing its name to SourceBase and keeping the handle.
 */
package unnamed;

public final class SourceWrapper extends SourceBase {
    public final SourceHandle source;

    public SourceWrapper(SourceHandle source) {
        super(source.name);
        this.source = source;
    }
}

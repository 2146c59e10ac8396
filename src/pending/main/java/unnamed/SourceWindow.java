/*
 * Pairs an ah4 source with a start and an end value; resolveSource returns that source whatever
 * its argument, unless a subclass overrides it.
 */
package unnamed;

public abstract class SourceWindow {
    public final long endUs;
    public final ah4 mediaSource;
    public final long startUs;

    public SourceWindow(ah4 mediaSource, long startUs, long endUs) {
        this.mediaSource = mediaSource;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public ah4 resolveSource(no4 source) {
        return this.mediaSource;
    }
}

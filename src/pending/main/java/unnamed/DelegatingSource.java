/*
 * Presents a fixed set of track groups and forwards duration and preparation to a wrapped object,
 * which is either a Timing or another TimelineSource. The constructor used sets kind, and each
 * forwarding method switches on kind to cast delegate to the matching type.
 */
package unnamed;

public final class DelegatingSource extends TimelineSource {
    // 0 when delegate is a Timing, 1 when it is another TimelineSource.
    public final int kind;
    public final uc3 type;
    public final Object delegate;

    @Override
    public final long getDurationUs() {
        // kind is set only in the constructors together with delegate, so each cast matches the
        // stored type.
        switch (kind) {
            case 0:
                Timing h;
                h = ((Timing) delegate);
                return h.getDurationUs();
            default:
                return ((TimelineSource) delegate).getDurationUs();
        }
    }

    @Override
    public final uc3 getTrackGroups() {
        return type;
    }

    @Override
    public final void prepare(g10 g) {
        switch (kind) {
            case 0:
                // A Timing is handed to the caller's g.g0 rather than asked to prepare itself.
                g.g0((Timing) delegate);
                return;
            default:
                ((TimelineSource) delegate).prepare(g);
                return;
        }

    }

    public DelegatingSource(uc3 trackGroups, Timing h) {
        kind = 0;
        this.type = trackGroups;
        this.delegate = h;
    }

    public DelegatingSource(TimelineSource mediaSource, uc3 trackGroups) {
        kind = 1;
        this.delegate = mediaSource;
        this.type = trackGroups;
    }

}

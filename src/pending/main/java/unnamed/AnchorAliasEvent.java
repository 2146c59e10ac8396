/*
 * An Alias event holding an anchor with its start and end marks, rejecting a null anchor.
 */
package unnamed;

/**
 * Alias event; an alias always names an anchor.
 */
public final class AnchorAliasEvent extends AnchorEvent {

    public AnchorAliasEvent(String anchor, MarkPosition startMark,
                            MarkPosition endMark) {
        super(anchor, startMark, endMark);
        // The superclass constructor runs before this check, so it receives a null anchor before
        // the exception is thrown.
        if (anchor == null) {
            throw new NullPointerException("anchor is not specified for alias");
        }
    }

    @Override
    public final EventType getEventType() {
        return EventType.Alias;
    }
}

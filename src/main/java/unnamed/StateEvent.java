package unnamed;

/** A player state change, as published on a player's status publisher. */
public final class StateEvent {
    public final PlayerEvent event;

    public StateEvent(PlayerEvent event) {
        this.event = event;
    }

    @Override
    public String toString() {
        return "StateEvent(" + event + ")";
    }
}

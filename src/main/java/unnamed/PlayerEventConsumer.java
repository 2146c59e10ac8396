package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** Receives the player manager's events for a screen; kind 1 is MainActivity's subscription. */
public final class PlayerEventConsumer implements Consumer<Object> {
    public final Object owner;
    public final int kind;

    public PlayerEventConsumer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        AppLogger.forest.d("Player event: %s", event);
    }
}

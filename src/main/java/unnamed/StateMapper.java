package unnamed;

import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 4: a player event to whether the player is playing afterwards.
 */
public final class StateMapper implements Function<Object, Boolean> {
    public final int kind;

    public StateMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean apply(Object event) {
        return event == PlayerEvent.EVENT_PLAYING || event == PlayerEvent.EVENT_PLAY_START;
    }
}

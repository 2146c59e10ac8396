/*
 * Delivers callbacks that carry an untyped listener to that listener as a PlayerListener, reading
 * the holder's current commands and player at each call.
 */
package unnamed;

public final class PlayerEventForwarder
        implements EventsListener, AvailableCommandsListener {

    public final PlayerHolder player;

    public PlayerEventForwarder(PlayerHolder player) {
        this.player = player;
    }

    @Override
    public void onAvailableCommandsChanged2(Object listener) {
        ((PlayerListener) listener)
                .onAvailableCommandsChanged(player.availableCommands);
    }

    /**
     * Wraps the raw flags in a new PlayerEvents for each delivery and passes the holder's inner
     * player rather than the holder itself.
     */
    @Override
    public void onEvents(Object listener, EventFlags flags) {
        PlayerListener playerListener = (PlayerListener) listener;
        PlayerHolder player = this.player;
        player.getClass();
        playerListener.onEvents(player.player, new PlayerEvents(flags));
    }
}

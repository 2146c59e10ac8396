package unnamed;

/**
 * State shown by the screen buttons: whether the player is playing (the play/pause button).
 */
public final class ScreenButtonsViewModel {
    public boolean playing;
}

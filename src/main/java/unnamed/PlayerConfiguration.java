package unnamed;

/** What the player manager tells each player it creates. */
public final class PlayerConfiguration {
    public final boolean mediaSessionEnabled;

    public PlayerConfiguration(boolean mediaSessionEnabled) {
        this.mediaSessionEnabled = mediaSessionEnabled;
    }
}

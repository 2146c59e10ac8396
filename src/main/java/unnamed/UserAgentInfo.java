package unnamed;

/**
 * A user agent that a firmware can send: the key a profile stores, a title, and the text, in
 * which %EMU_DETECTION% marks where the emulator tag may go.
 */
public final class UserAgentInfo {
    private final String name;
    private final String title;
    private final String userAgent;

    public UserAgentInfo(String name, String title, String userAgent) {
        this.name = name;
        this.title = title;
        this.userAgent = userAgent;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public String toString() {
        return name;
    }
}

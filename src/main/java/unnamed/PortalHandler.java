package unnamed;

/** Portal-specific handling of the requests that a portal page makes through the Ajax fix. */
public interface PortalHandler {
    void handleUrl(String url);
}

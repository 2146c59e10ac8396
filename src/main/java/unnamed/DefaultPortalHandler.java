package unnamed;

/** The handling of portals that need nothing special: requests go out as they are. */
public class DefaultPortalHandler implements PortalHandler {
    @Override
    public void handleUrl(String url) {
        AppLogger.forest.d("Portal request %s", url);
    }
}

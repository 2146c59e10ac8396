package unnamed;

import java.util.Arrays;
import java.util.List;

/** The handling of the portals the app knows by their URLs (Ministra / Stalker middleware). */
public final class KnownPortalHandler implements PortalHandler {
    /** A request URL holding one of these comes from a known portal. */
    public static final List<String> urlMarkers = Arrays.asList("stalker_portal/", "/portal.php");

    @Override
    public void handleUrl(String url) {
        AppLogger.forest.d("Known portal request %s", url);
    }
}

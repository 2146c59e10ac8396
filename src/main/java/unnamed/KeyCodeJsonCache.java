package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The JSON of remote key codes as the portal's key events carry it, made once per code. */
public final class KeyCodeJsonCache {
    public static final Map<Object, String> cache = new ConcurrentHashMap<>();
    public static final ObjectMapper mapper = new ObjectMapper();

    private KeyCodeJsonCache() {
    }
}

package unnamed;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import kotlin.jvm.functions.Function2;

/** JSON in and out of the JavaScript bridges (Jackson). */
public final class BridgeJson {
    public static final ObjectMapper MAPPER = new ObjectMapper()
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    private BridgeJson() {
    }

    /** The value as JSON; a value that can't be written gives "{}" and a logged error. */
    public static String toJson(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            AppLogger.forest.e(e, "Cannot write %s", value);
            return "{}";
        }
    }

    /** Logs what a getter hands back to the page. */
    public static void traceReturn(Object value) {
        AppLogger.forest.v("-> %s", value);
    }

    /** Reads json as type; text that doesn't parse gives null and a logged warning. */
    public static <T> T parseJson(Object bridge, String json, Class<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (JsonProcessingException | IllegalArgumentException e) {
            AppLogger.forest.w("%s: cannot parse %s: %s", bridge.getClass().getSimpleName(), json, e.getMessage());
            return null;
        }
    }

    /** Reads json as type and hands the value with the bridge to onParsed; bad text gives null and no call. */
    public static <B, T> T parseJson(B bridge, String json, TypeReference<T> type, Function2<? super B, ? super T, ?> onParsed) {
        T value;
        try {
            value = MAPPER.readValue(json, type);
        } catch (JsonProcessingException | IllegalArgumentException e) {
            AppLogger.forest.w("%s: cannot parse %s: %s", bridge.getClass().getSimpleName(), json, e.getMessage());
            return null;
        }
        if (value != null) {
            onParsed.invoke(bridge, value);
        }
        return value;
    }
}

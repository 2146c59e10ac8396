package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;
import java.util.Map;

/**
 * Reads and writes an entity's values by their JSON names, which are the column names that the
 * preference screens use as keys.
 */
final class EntityValues {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private EntityValues() {
    }

    @SuppressWarnings("unchecked")
    static Object get(Object entity, String key) {
        if (entity == null) {
            return null;
        }
        Map<String, Object> values = MAPPER.convertValue(entity, Map.class);
        return values.get(key);
    }

    /** Sets the value in place, converting text to the property's type. */
    static void put(Object entity, String key, Object value) {
        try {
            MAPPER.updateValue(entity, Collections.singletonMap(key, value));
        } catch (com.fasterxml.jackson.databind.JsonMappingException e) {
            throw new IllegalArgumentException("Cannot store " + key + " = " + value, e);
        }
    }

    static Boolean toBoolean(Object value) {
        if (value == null) {
            return null;
        }
        return value instanceof Boolean ? (Boolean) value : Boolean.valueOf(value.toString());
    }

    static String toText(Object value) {
        return value == null ? null : value.toString();
    }
}

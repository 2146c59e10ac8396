/*
 * Turns a logging event into one property's value, taken from the logger context's property map
 * or, failing that, from system properties, which may give null.
 */
package unnamed;

/**
* A converter that resolves a property value by key. <br>
*/
public final class PropertyKeyConverter extends ConverterBase {

    String key;

    public String convert(LoggingEvent le) {
        if (key == null) {
            return "Property_HAS_NO_KEY";
        }

        String v = ((LoggerContextHolder) le).getLoggerContextVO().getPropertyMap().get(key);
        if (v != null) {
            return v;
        } else {
            return System.getProperty(key);
        }
    }

    @Override
    public void start() {
        // Without a first option the key stays null and super.start is skipped, so convert returns
        // Property_HAS_NO_KEY.
        String keyStr = getFirstOption();
        if (keyStr != null) {
            key = keyStr;
            super.start();
        }
    }

    @Override
    public String convert(Object o) {
        return convert((LoggingEvent) o);
    }
}

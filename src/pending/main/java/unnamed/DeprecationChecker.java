/*
 * Walks a class and its superclasses and logs a message for each one marked @Deprecated, naming
 * the description and the class it was seen from.
 */
package unnamed;

public final class DeprecationChecker implements ClassInspector {

    public static final Logger4 LOG = LoggerRegistry.getLogger(DeprecationChecker.class.getName());

    public static void warnIfDeprecated(Class<?> type, String description, Class<?> seenFrom) {
        Logger4 logger = LOG;
        try {
            // The walk ends at Object or at null, so interfaces and Object itself are never
            // checked.
            for (; type != null && type != Object.class; type = type.getSuperclass()) {
                Deprecated deprecated = (Deprecated) type.getAnnotation(Deprecated.class);
                // Every deprecated level logs its own line, so a chain with two deprecated classes
                // logs twice.
                if (deprecated != null) {
                    logger.log("Using indirect @Deprecated {} {} - (seen from {})", description, type.getName(),
                        seenFrom);
                }
            }
        } catch (Throwable e) {
            logger.logException(e);
        }
    }
}

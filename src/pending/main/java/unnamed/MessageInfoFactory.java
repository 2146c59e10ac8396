/*
 * Supplies message info objects for classes derived from e87, and b reports exactly the classes
 * that a accepts.
 */
package unnamed;

public final class MessageInfoFactory implements aa7 {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final w97 a(Class cls) {
        // Other classes are rejected up front. Any failure while reading the info is rethrown as a
        // RuntimeException that names the class and keeps the cause.
        if (!e87.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
        }
        try {
            return (w97) e87.f(cls.asSubclass(e87.class)).d(3);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
        }
    }

    @Override
    public final boolean b(Class cls) {
        return e87.class.isAssignableFrom(cls);
    }
}

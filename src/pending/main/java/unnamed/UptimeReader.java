/*
 * Reads system uptime through a method bound reflectively once, in a static initializer. If
 * binding throws UnsupportedOperationException, the clock stays null and every read returns -1. A
 * reflection failure during a call also yields -1.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class UptimeReader {
    public static final UptimeReader instance;
    /**
     * Null means uptime is unavailable; it is set only during static initialization.
     */
    public ReflectiveInvoker clock;

    static {
        UptimeReader uptimeReader = new UptimeReader();
        try {
            uptimeReader.clock = new ReflectiveInvoker(4);
        } catch (UnsupportedOperationException e) {
            System.err.printf("Defaulting Uptime to NOIMPL due to (%s) %s%n", e.getClass().getName(), e.getMessage());
            uptimeReader.clock = null;
        }
        instance = uptimeReader;
    }

    public static long readUptime() {
        UptimeReader uptimeReader = instance;
        if (uptimeReader != null && uptimeReader.clock != null) {
            try {
                // The invoked method's result is cast to Long and unboxed.
                return (Long) ((Method) uptimeReader.clock.method).invoke(uptimeReader.clock.target);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException unused) {
                return -1L;
            }
        }
        return -1L;
    }
}

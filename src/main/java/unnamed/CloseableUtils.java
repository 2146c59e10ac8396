package unnamed;

public final class CloseableUtils {
    private CloseableUtils() {
    }

    /** Fails when the application handed back no injector. */
    public static <T> T checkNotNull(T reference, Class<?> owner) {
        if (reference == null) {
            throw new NullPointerException(String.format("%s.androidInjector() returned null", owner.getCanonicalName()));
        }
        return reference;
    }
}

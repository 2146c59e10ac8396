package unnamed;

import java.io.Closeable;

/** Closing what may be null, logging rather than throwing. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            AppLogger.forest.w(e, "close failed");
        }
    }
}

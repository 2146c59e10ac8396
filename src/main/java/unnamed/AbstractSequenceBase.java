package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Small helpers the app's Java code shares: coroutine launch, lists, resources and streams. */
public final class AbstractSequenceBase {
    private AbstractSequenceBase() {
    }

    /**
     * Launches block in scope, as Kotlin's launch does. Bit 1 of defaults leaves the context out
     * (the scope's own), bit 2 the start mode (at once).
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        if ((defaults & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    /** Runs block in context and suspends the caller's continuation until it ends, as withContext does. */
    public static Object withContext(kotlin.coroutines.Continuation continuation, CoroutineContext context, Function2 block) {
        return BuildersKt.withContext(context, block, continuation);
    }

    public static <T> List<T> listOf(T[] elements) {
        return Arrays.asList(elements);
    }

    /** The raw resource as UTF-8 text. */
    public static String readRawResource(Context context, int rawId) {
        return readStream(context.getResources().openRawResource(rawId));
    }

    /** All of the stream as UTF-8 text; the stream is closed. A read error is thrown unchecked. */
    public static String readStream(InputStream in) {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            AppLogger.forest.w(e, "Cannot close %s", closeable);
        }
    }

    /** Runs action now when on the main thread, else posts it there. */
    public static void runOnMainThread(Context context, Runnable action) {
        Looper main = context.getMainLooper();
        if (Looper.myLooper() == main) {
            action.run();
        } else {
            new Handler(main).post(action);
        }
    }
}

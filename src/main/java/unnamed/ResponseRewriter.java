/*
 * Rewrites an OkHttp response by replacing every literal occurrence of one string in its body text
 * with another, and also holds shared constants: two script-name sets and two LevelFilter
 * instances. rewriteBody reads the whole body, builds a new body from the edited text with the
 * original content type, and returns a copy of the response that carries it.
 */
package unnamed;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;

public abstract class ResponseRewriter
{
    public static final Set allowedScripts;
    public static final Set defaultScripts;
    public static final LevelFilter levelError;
    public static final LevelFilter levelWarn;
    
    static {
        final Set singleton = Collections.singleton("main.js");
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
        defaultScripts = singleton;
        // Holds both names, so every entry of defaultScripts is also in allowedScripts.
        allowedScripts = kotlin.collections.SetsKt.setOf(new String[] { "main.js", "release.js" });
        levelWarn = new LevelFilter(2);
        levelError = new LevelFilter(3);
    }
    
    /**
     * Returns the response unchanged when it has no body, and also when reading fails with an
     * IOException, which is logged.
     */
    public static Response rewriteBody(final Response response, final String s, final String s2) {
        try {
            final ResponseBody body = response.body();
            if (body == null) {
                return response;
            }
            final Response rewritten;
            try {
                // String.replace is literal, not a regex, so replacing "a.b" touches only that
                // exact text; body.string() reads the body fully, so it cannot be read again
                // afterwards.
                final String replaced = body.string().replace(s, s2);
                final Charset utf_8 = StandardCharsets.UTF_8;
                Intrinsics.checkNotNullExpressionValue(utf_8, "UTF_8");
                // The new length is counted in UTF-8 bytes, so "é" adds 2 to it, not 1.
                final byte[] bytes = replaced.getBytes(utf_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                final Buffer y00 = new Buffer();
                y00.readFrom(new ByteArrayInputStream(bytes));
                final Response.Builder builder = response.newBuilder();
                builder.body(ResponseBody.create(y00, body.contentType(), bytes.length));
                rewritten = builder.build();
            }
            catch (final Throwable t) {
                // Close the body, passing the failure along as the cause
                CloseableKt.closeFinally(body, t);
                throw t;
            }
            // Closes the original body on success; the catch block above closes it too before
            // rethrowing.
            CloseableKt.closeFinally(body, null);
            return rewritten;
        }
        catch (IOException ex) {
            AppLogger.forest.e(ex, "Cannot update response");
            return response;
        }
    }
}

/*
 * Response body that wraps a t61 response. The length comes from parsing contentLengthString, the
 * media type comes from mb1.J on contentType, and the source is built once in the constructor by
 * xw6.i around a j30 over the response's second s entry.
 */
package unnamed;

import java.util.regex.Pattern;

@SuppressWarnings({"unused", "PropertyName"})
public final class ResponseBodyImpl extends rq4 {

    public final t61 response;
    public final String contentType;
    public final String contentLengthString;
    public final ei4 source;

    public ResponseBodyImpl(t61 response, String contentType, String contentLengthString) {
        this.response = response;
        this.contentType = contentType;
        this.contentLengthString = contentLengthString;
        // Expects element 1 of response.s to be an fi5; otherwise the constructor throws, and h()
        // always returns the same source object.
        fi5 fi = (fi5) response.s.get(1);
        this.source = xw6.i(new j30(fi, this));
    }

    @Override
    public final long a() {
        // -1 stands for an unknown length: a missing string or one like "12a" returns -1, and
        // "512" returns 512.
        long result = -1;
        if (contentLengthString != null) {
            byte[] empty = ed6.a;
            try {
                result = Long.parseLong(contentLengthString);
            } catch (NumberFormatException e) {
                // unparsable length: stays -1
            }
        }
        return result;
    }

    @Override
    public final uc3 b() {
        // A null contentType returns null without calling mb1.J.
        if (contentType != null) {
            Pattern pattern = uc3.e;
            return mb1.J(contentType);
        }
        return null;
    }

    @Override
    public final h10 h() {
        return source;
    }
}

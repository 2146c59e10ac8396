package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.function.Function;

/** Finds the body that the page posted to a URL (PortalWebView.postData), chosen by kind. */
public final class BodyLookup implements Function {
    public final Uri uri;
    public final int kind;

    public BodyLookup(Uri uri, int kind) {
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 2:
                return ((Map) value).get(uri.toString());
            default:
                throw new IllegalStateException("Unknown lookup " + kind);
        }
    }
}

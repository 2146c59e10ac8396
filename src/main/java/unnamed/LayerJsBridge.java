/*
 * Gives JavaScript in a WebView a layer whose answers are all fixed: id and type both return 1,
 * opacity returns 1.0, the opacity setter ignores its argument, and of the four move calls only
 * moveUp reports true.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.webkit.JavascriptInterface;

public final class LayerJsBridge extends WebBridgeBase implements JsBridgeInterface {
    public LayerJsBridge(ChromaKeyPlayerHolder chromaKeyPlayerHolder) {
        super(chromaKeyPlayerHolder);
        // This check runs only after super has received the holder, and its error names the
        // parameter as webView.
        Intrinsics.checkNotNullParameter(chromaKeyPlayerHolder, "webView");
    }

    @Override
    @JavascriptInterface
    public final int GETTER_id() {
        return 1;
    }

    @Override
    @JavascriptInterface
    public final float GETTER_opacity() {
        return (float) 1;
    }

    @Override
    @JavascriptInterface
    public final int GETTER_type() {
        return 1;
    }

    @Override
    @JavascriptInterface
    public final void SETTER_opacity(float opacity) {
    }

    @Override
    @JavascriptInterface
    public final boolean moveBottom() {
        return false;
    }

    @Override
    @JavascriptInterface
    public final boolean moveDown() {
        return false;
    }

    @Override
    @JavascriptInterface
    public final boolean moveTop() {
        return false;
    }

    @Override
    @JavascriptInterface
    public final boolean moveUp() {
        return true;
    }
}

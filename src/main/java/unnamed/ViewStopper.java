/*
 * A Consumer whose action is chosen by kind. Kind 4 stops the given WebView from loading, and any
 * other kind throws IllegalStateException when it is accepted.
 */
package unnamed;

import android.webkit.WebView;

import java.util.function.Consumer;

/** Window actions of the request client, chosen by kind. */
public final class ViewStopper implements Consumer {
    public final int kind;

    public ViewStopper(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 4:
                ((WebView) value).stopLoading();
                break;
            default:
                throw new IllegalStateException("Unknown action " + kind);
        }
    }
}

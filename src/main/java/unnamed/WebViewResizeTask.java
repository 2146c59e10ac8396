/*
 * Runnable that resizes a PortalWebView and then tells its page the new viewport size. It sets the
 * width and height only when the layout params are FrameLayout.LayoutParams. The JavaScript update
 * that sets window.innerWidth and innerHeight, and requestLayout, run either way. Any exception
 * inside the try is logged as a resize failure rather than thrown.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class WebViewResizeTask implements Runnable {
    public final int targetWidth;

    public final int targetHeight;

    public final int viewportWidth;

    public final int viewportHeight;

    public final PortalWebView webView;

    public WebViewResizeTask(PortalWebView webView, int targetWidth, int targetHeight, int viewportWidth, int viewportHeight) {
        this.webView = webView;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    @Override
    public final void run() {
        PortalWebView webView = this.webView;
        int i = this.targetWidth;
        int i2 = this.targetHeight;

        // This check sits outside the try, so a null webView throws to the caller instead of being
        // logged.
        Intrinsics.checkNotNullParameter(webView, "this$0");
        try {
            LogTree logger = AppLogger.forest;
            double d = webView.scale;
            // Used only for the log line. A scale of 2.0 gives 50.0 and the int 50, and a scale of
            // 0 gives Infinity, which casts to Integer.MAX_VALUE without throwing.
            double d2 = 100.0d / d;
            int value = (int) d2;
            logger.d("sc:" + value + " -> " + d2 + "->" + d);
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                layoutParams.width = i;
                layoutParams.height = i2;
                webView.setLayoutParams(layoutParams);
            } else {
                // With other param types the size is left unchanged. Null params reach this line
                // too, and the next line then throws, which the catch logs.
                logger.w("Layout params not supported: %s", layoutParams);
            }
            logger.d("par: " + layoutParams.height + "x" + layoutParams.width);
            // Sets the page's window size to the viewport values, which can differ from the view's
            // pixel size set above.
            webView.runJavaScript("window.innerWidth = " + viewportWidth + "; window.innerHeight = " + viewportHeight + ";");
            webView.requestLayout();
        } catch (Exception e) {
            AppLogger.forest.e(e, "Cannot resize WebView", new Object[0]);
        }
    }
}

package unnamed;

/** Work on the portal web view's thread after the video was laid out: kind 0 lays the page out again. */
public final class WebViewTask implements Runnable {
    public final PortalWebView webView;
    public final int kind;

    public WebViewTask(PortalWebView webView, int kind) {
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public void run() {
        webView.requestLayout();
        webView.invalidate();
    }
}

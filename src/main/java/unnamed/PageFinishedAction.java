package unnamed;

/** What the request client does on the UI thread once a page has loaded, chosen by kind. */
public final class PageFinishedAction implements Runnable {
    public final WebViewRequestClient client;
    public final int kind;

    public PageFinishedAction(WebViewRequestClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                // The loaded page is fitted to the window parent.
                PortalWebView webView = (PortalWebView) client.webViewRef.get();
                if (webView != null) {
                    webView.scaleWebView();
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown action " + kind);
        }
    }
}

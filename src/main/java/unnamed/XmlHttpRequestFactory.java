package unnamed;

import android.webkit.JavascriptInterface;

/** Makes the request objects of the Ajax fix (see XMLHttpRequestHelper) for one window. */
public final class XmlHttpRequestFactory implements JsInterface {
    private final ChromaKeyPlayerHolder webView;

    public XmlHttpRequestFactory(ChromaKeyPlayerHolder webView) {
        this.webView = webView;
    }

    /** A new request bridge: requestId is its key in XMLHttpRequest._requests, referrer the page's URL. */
    @JavascriptInterface
    public XmlHttpRequestBridge create(String requestId, String referrer) {
        return new ParamBinder(requestId, referrer).apply(webView);
    }
}

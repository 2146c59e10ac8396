package unnamed;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import j$.util.Collection$_EL;
import java.util.Objects;
import java.util.Optional;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public final class XmlHttpRequestBridge {

    public static final Pattern BASE_PATH_PATTERN = Pattern.compile("(/home/web/.*?)(:?/){0,255}home/web/");

    public static final ArrayList<UrlRule> PORTAL_REDIRECTS = new ArrayList<>();

    public static final m42 jsonMapper = new n42().a();

    public final SoftReference<PortalWebView> webViewRef;

    public final WeakReference<xt3> httpClientRef;

    public final String requestId;

    public final String referrer;

    public final String userAgent;

    public String url;

    public String method;

    public boolean async = true;

    public Integer readyState = 0;

    public String mimeType = "";

    public lq4 response = null;

    public uc3 requestBody;

    public final po4 requestHeaders = new po4();

    public ii4 call = null;

    public boolean isFile = false;

    public boolean withCredentials = false;

    public final fe0 subscriptions = new fe0(0);

    public final ResponseTextHolder responseBody = new ResponseTextHolder();

    public final AtomicBoolean aborted = new AtomicBoolean(false);

    public XmlHttpRequestBridge(ChromaKeyPlayerHolder webView, String requestId, String referrer) {
        this.responseBody.text = "";
        this.webViewRef = new SoftReference<>((PortalWebView) webView);
        this.httpClientRef = new WeakReference<>(((PortalWebView) webView).getHttpClient());
        this.referrer = referrer;
        this.requestId = requestId;
        this.userAgent = ((PortalWebView) webView).getUserAgentString();
    }

    @JavascriptInterface
    public String __getAllRequestData() {
        Integer state = this.readyState;
        Integer unsent = 0;
        String data;
        if (!state.equals(unsent)) {
            if (this.readyState.equals(4)) {
                int status = this.getStatus();
                String statusText = this.getStatusText();
                String responseType = this.getResponseType().name();
                HashMap headers = new HashMap();
                if (!this.readyState.equals(unsent)) {
                    lq4 response = this.response;
                    if (response != null) {
                        t62 responseHeaders = response.K;
                        Collection$_EL.stream(responseHeaders.f()).filter(new np5(16)).forEach(new d43(3, headers, responseHeaders));
                    }
                }
                data = jsonMapper.e(new RequestData(status, statusText, responseType, headers));
            } else {
                int status = this.getStatus();
                String statusText = this.getStatusText();
                String responseType = this.getResponseType().name();
                HashMap headers = new HashMap();
                data = jsonMapper.e(new RequestData(status, statusText, responseType, headers));
            }
        } else {
            int status = this.getStatus();
            String statusText = this.getStatusText();
            String responseType = this.getResponseType().name();
            HashMap headers = new HashMap();
            data = jsonMapper.e(new RequestData(status, statusText, responseType, headers));
        }
        return data;
    }

    @JavascriptInterface
    public String _url() {
        return this.url;
    }

    public final void setReadyState(int readyState) {
        String script = String.format(Locale.US,
                "try {\n   XMLHttpRequest._requests['%1$s'].readyState = %2$d;\n} catch(e) { \n   (typeof retraceError !== 'undefined') ? retraceError(e) : console.error(e); \n};",
                this.requestId, readyState);

        try {
            Optional.ofNullable(this.webViewRef.get())
                    .ifPresent(new dk3(script, 1));
        } catch (Exception e) {
            AppLogger.forest.e(e);
        }
        this.readyState = readyState;
    }

    @JavascriptInterface
    public void abort() {
        try {
            if (this.call != null) {
                this.call.cancel();
            }
        } catch (Exception e) {
            AppLogger.forest.e(e);
        }
    }

    public final void onResponse(lq4 response) {
        String responseText = (String) Optional.ofNullable(response.L)
                .map(new ek3(3))
                .orElse("");

        this.responseBody.text = responseText;

        this.response = response;

        this.setReadyState(2);
        this.setReadyState(3);
        this.setReadyState(4);

        try {
            this.configurePortalHandler(((de2) response.e.b).i);
            Optional.ofNullable(this.webViewRef.get())
                    .ifPresent(new d43(2, this, response));
        } catch (IllegalArgumentException e) {
            AppLogger.forest.e(e);
        }
    }

    public final RequestSpec buildRequest(String method, String url, boolean async) {
        if (url == null) {
            throw new IllegalArgumentException("Something wrong with URL: null");
        } else if (method == null) {
            throw new IllegalArgumentException("Something wrong with method: null");
        } else {
            String newScheme = null;
            RequestSpec result = new RequestSpec(null);
            PortalWebView webView = this.webViewRef.get();
            if (webView == null) {
                AppLogger.forest.d("Cannot execute request. Web view not set", new Object[0]);
                return result;
            } else {
                Uri referrer = Uri.parse(this.referrer == null ? "" : this.referrer);
                Uri requestUri = Uri.parse(url);
                String scheme = requestUri.getScheme();
                String host = requestUri.getHost();
                String path = requestUri.getEncodedPath();
                String query = requestUri.getEncodedQuery();
                int port = requestUri.getPort();
                if (webView.profile.isEnableMinistraCompatibility() && query != null && query.contains("auth_second_step=0")) {
                    query = query.replace("auth_second_step=0", "auth_second_step=1");
                }

                // A URL with a scheme but no host is kept whole as the path and takes the referrer's scheme
                if (scheme != null && host == null) {
                    path = url;
                } else {
                    newScheme = scheme;
                }

                String resolvedScheme = (String) Optional.ofNullable(newScheme).orElse((String) Optional.ofNullable(referrer.getScheme()).orElse("file"));
                if (host == null) {
                    // Relative URL: resolve against the referrer's host and directory
                    host = referrer.getHost();
                    port = referrer.getPort();
                    String referrerPath = referrer.getPath();
                    if (referrerPath == null) {
                        AppLogger.forest.d("Base path is null", new Object[0]);
                        referrerPath = "";
                    }

                    String basePath;
                    if (referrerPath.endsWith("/")) {
                        basePath = StringFormats.slice(referrerPath, 1, 0);
                    } else {
                        basePath = referrerPath.substring(0, referrerPath.lastIndexOf(47));
                    }

                    if (path == null) {
                        path = "";
                    }

                    if (path.startsWith("/")) {
                        path = StringFormats.slice(path, 1, 0);
                    }

                    path = StringConcat.join(basePath, "/", path);
                }

                String hostname = (String) Optional.ofNullable(host).orElse((String) Optional.ofNullable(webView.getBaseUri()).map(new ek3(6)).map(new ek3(7)).orElse(""));
                String authority;
                if (port != 80 && port != -1) {
                    authority = String.format(Locale.US, "%s:%d", hostname, port);
                } else {
                    authority = hostname;
                }

                result.method = method;
                result.url = requestUri.buildUpon().scheme(resolvedScheme).encodedAuthority(authority).encodedPath(path).encodedQuery(query).build().toString();
                result.async = async;
                result.local = "file".equals(resolvedScheme);
                return result;
            }
        }
    }

    public final void setRequestHeaders(String url) {
        po4 requestBuilder = this.requestHeaders;
        requestBuilder.f(url);
        PortalWebView webView = this.webViewRef.get();
        if (webView == null) {
            AppLogger.forest.d("Cannot make cookies. Web view not set", new Object[0]);
        } else {
            Optional cookieString = Optional.of(webView).map(new ek3(14)).map(new bo6(this, 1));
            requestBuilder.a("Cookie", (String) cookieString.orElse(""));
        }

        if (this.mimeType != null && !this.mimeType.isEmpty()) {
            requestBuilder.a("Content-Type", this.mimeType);
        }

        if (this.method.equals("POST") && this.mimeType != null) {
            this.requestBody = mb1.J(this.mimeType);
        }

        requestBuilder.a("User-Agent", this.userAgent);
        requestBuilder.a("Cache-Control", "max-age=0");
        requestBuilder.a("Referrer", this.referrer);
    }

    public final void sendLocal() {
        ed0 observer = new ed0(this, 7);
        ed0 responseConsumer = new ed0(this, 3);
        p4 errorConsumer = new p4(2);
        s73 observable = new s73(responseConsumer, errorConsumer);

        try {
            t73 emitter = new t73(observable);
            i71.e(observable, emitter);

            try {
                observer.a(emitter);
            } catch (Throwable e) {
                vl0.Z0(e);
                emitter.a(e);
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            vl0.Z0(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }

        this.subscriptions.a(observable);
    }

    public final void configurePortalHandler(String url) {
        PortalWebView webView = this.webViewRef.get();
        if (webView == null) {
            AppLogger.forest.d("Web View not set", new Object[0]);
        } else {
            PortalHandler handler = null;
            Iterator iterator = KnownPortalHandler.urlMarkers.iterator();

            while (iterator.hasNext()) {
                String item = (String) iterator.next();
                if (url.contains(item)) {
                    handler = new KnownPortalHandler();
                    break;
                }
            }

            if (handler == null) {
                handler = new DefaultPortalHandler();
            }

            webView.setPortalHandler(handler);
        }
    }

    @JavascriptInterface
    public String getAllResponseHeaders() {
        StringBuilder responseHeaders = new StringBuilder();
        if (this.readyState.equals(0)) {
            return "";
        } else {
            Optional.ofNullable(this.response)
                    .map(new ek3(16))
                    .filter(new np5(17))
                    .ifPresent(new wx(responseHeaders, 6));
            return responseHeaders.toString();
        }
    }

    @JavascriptInterface
    public int getReadyState() {
        return this.readyState;
    }

    @JavascriptInterface
    public String getResponseHeader(String headerName) {
        Optional firstValue = Optional.ofNullable(headerName)
                .filter(new np5(15))
                .map(new ek3(4))
                .map(new bo6(this, 0))
                .map(new ek3(5));
        return (String) firstValue.orElse("");
    }

    @JavascriptInterface
    public String getResponseText() {
        return (String) Optional.of(this.responseBody)
                .map(new ek3(13))
                .orElse("");
    }

    @JavascriptInterface
    public ResponseType getResponseType() {
        return (ResponseType) Optional.ofNullable(this.response)
                .map(new ek3(8))
                .map(new ek3(9))
                .map(new ek3(10))
                .map(new ek3(11))
                .orElse(ResponseType.EMPTY);
    }

    @JavascriptInterface
    public int getStatus() {
        if (this.isFile) {
            return 200;
        }
        Objects.toString(this.response);
        lq4 response = this.response;
        if (response != null) {
            int statusCode = response.I;
        }
        return (Integer) Optional.ofNullable(response).map(new ek3(12)).orElse(0);
    }

    @JavascriptInterface
    public String getStatusText() {
        return (String) Optional.ofNullable(this.response)
                .map(new ek3(15))
                .orElse("");
    }

    @JavascriptInterface
    public boolean getWithCredentials() {
        return this.withCredentials;
    }

    @JavascriptInterface
    public void open(String method, String url) {
        this.open(method, url, true);
    }

    @JavascriptInterface
    public void overrideMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @JavascriptInterface
    public void send(String body) {
        String url = this.url;
        if (url != null) {
            // Only the first rule is checked; a matching URL is not sent
            for (UrlRule rule : PORTAL_REDIRECTS) {
                int matchType = rule.matchType;
                String pattern = rule.pattern;
                boolean matches;
                if (matchType != 0) {
                    if (matchType != 1) {
                        if (matchType != 2) {
                            if (matchType != 3) {
                                continue;
                            }

                            matches = url.endsWith(pattern);
                        } else {
                            matches = url.startsWith(pattern);
                        }
                    } else {
                        matches = url.contains(pattern);
                    }
                } else {
                    matches = pattern.equals(url);
                }

                if (matches) {
                    return;
                }
                break;
            }

            if (this.isFile) {
                this.sendLocal();
            } else {
                if (this.method == null) {
                    this.method = "GET";
                }

                po4 requestBuilder = this.requestHeaders;
                if (this.method.equals("POST")) {
                    String method = this.method;
                    uc3 mediaType = this.requestBody;
                    if (body == null) {
                        body = "";
                    }
                    Charset charset = o70.a;
                    if (mediaType != null) {
                        Charset declaredCharset = mediaType.a(null);
                        if (declaredCharset == null) {
                            mediaType = mb1.J(mediaType + "; charset=utf-8");
                        } else {
                            charset = declaredCharset;
                        }
                    }
                    byte[] bytes = body.getBytes(charset);
                    requestBuilder.d(method, h61.a(bytes, mediaType, 0, bytes.length));
                }

                p30 directive = p30.n;
                String cacheControl = directive.toString();
                if (cacheControl.length() == 0) {
                    requestBuilder.c.f("Cache-Control");
                } else {
                    requestBuilder.c("Cache-Control", cacheControl);
                }
                yl1 request = requestBuilder.b();
                xt3 client = this.httpClientRef.get();
                this.call = new ii4(client, request, false);
                if (this.async) {
                    FirebasePerfOkHttpClient.enqueue(this.call, new ResponseCallback(this));
                } else {
                    try {
                        this.onResponse(FirebasePerfOkHttpClient.execute(this.call));
                    } catch (IOException e) {
                        AppLogger.forest.e(e);
                    }
                }
            }
        }
    }

    @JavascriptInterface
    public void setRequestHeader(String name, String value) {
        try {
            this.requestHeaders.a(name, value);
        } catch (Exception e) {
            AppLogger.forest.e(e);
        }
    }

    @JavascriptInterface
    public void setWithCredentials(boolean withCredentials) {
        this.withCredentials = withCredentials;
    }

    @JavascriptInterface
    public void open(String method, String url, boolean async) {
        this.open(method, url, async, "", "");
    }

    @JavascriptInterface
    public void open(String method, String url, boolean async, String user, String password) {
        PortalWebView webView = this.webViewRef.get();
        if (webView == null) {
            AppLogger.forest.d("Cannot open connection. Web view not set", new Object[0]);
        } else {
            try {
                aborted.set(false);
                RequestSpec request = this.buildRequest(method, url, async);
                this.url = (String) request.url;
                this.method = (String) request.method;
                this.async = request.async;
                this.isFile = request.local;
                this.configurePortalHandler(this.url);
                webView.getPortalHandler().handleUrl(this.url);
                if (!this.isFile) {
                    this.setRequestHeaders(this.url);
                }

                this.setReadyState(1);
                if (this.isFile) {
                    this.sendLocal();
                }
            } catch (Exception e) {
                AppLogger.forest.e(e);
            }
        }
    }

    @JavascriptInterface
    public void send() {
        this.send("");
    }

    static {
        UrlRule redirect = new UrlRule();
        redirect.pattern = "http://portal.example/update/update.txt";
        redirect.matchType = 0;
        PORTAL_REDIRECTS.add(redirect);
    }
}

/*
 * Backs a JavaScript XMLHttpRequest replacement inside a PortalWebView. The page calls open,
 * setRequestHeader and send through the @JavascriptInterface methods, then reads state and results
 * back through the getters. open resolves the URL against the referrer, picks a portal handler and
 * rebuilds the headers; send either reads a local file or runs an OkHttp call synchronously or
 * through a callback. Each readyState change is written into the page's XMLHttpRequest._requests
 * entry for requestId via evaluateJavascript. Calls must follow XHR order, because open clears the
 * shared header builder.
 */
package unnamed;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;

import java.util.Objects;
import java.util.Optional;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public final class XmlHttpRequestBridge {

    /**
     * Group 1 captures from /home/web/ up to a repeated home/web/. For example, in
     * /home/web/a//home/web/b the lazy part grows to a, the two slashes match the repetition, and
     * group 1 is /home/web/a.
     */
    public static final Pattern BASE_PATH_PATTERN = Pattern.compile("(/home/web/.*?)(:?/){0,255}home/web/");

    /**
     * These are URL rules that send checks before sending. matchType 0 means equality, 1
     * substring, 2 prefix and 3 suffix; any other value is skipped. The static block fills the
     * list.
     */
    public static final ArrayList<UrlRule> PORTAL_REDIRECTS = new ArrayList<>();

    /**
     * Shared by all instances to serialize RequestData in __getAllRequestData.
     */
    public static final ObjectMapper jsonMapper = new ObjectMapper();

    /**
     * A soft reference lets the view be collected under memory pressure, so methods that need the
     * view check for a cleared reference and log, skip or throw.
     */
    public final SoftReference<PortalWebView> webViewRef;

    /**
     * Captured from the view at construction; send dereferences it for each call.
     */
    public final WeakReference<OkHttpClient> httpClientRef;

    /**
     * Key of this request in the page's XMLHttpRequest._requests map, used in the script that
     * setReadyState runs.
     */
    public final String requestId;

    /**
     * Page URL against which buildRequest resolves relative request URLs; it is also sent as the
     * Referer header.
     */
    public final String referrer;

    /**
     * Read from the view once at construction and sent as User-Agent on each network request.
     */
    public final String userAgent;

    /**
     * Resolved absolute URL set by open; send does nothing while it is null.
     */
    public String url;

    /**
     * open stores it upper-cased; send falls back to GET when it is null.
     */
    public String method;

    public boolean async = true;

    /**
     * Follows XHR states: 0 before open, 1 after open, then 2, 3 and 4 set back to back once a
     * response or a local file arrives. It is boxed, so comparisons use equals.
     */
    public Integer readyState = 0;

    /**
     * Set by overrideMimeType. setRequestHeaders sends it as Content-Type when it is non-empty, so
     * it only takes effect if set before open.
     */
    public String mimeType = "";

    /**
     * Last network response. It stays null for local files and failed calls, so status is then 200
     * or 0 and the response type is EMPTY.
     */
    public Response response = null;

    /**
     * Media type for a POST body, parsed from mimeType in setRequestHeaders; send takes the body
     * charset from it.
     */
    public MediaType requestBody;

    /**
     * One builder serves the whole request: setRequestHeaders clears it, setRequestHeader adds to
     * it, and send sets the method and body before building.
     */
    public final Request.Builder requestHeaders = new Request.Builder();

    /**
     * In-flight OkHttp call, cancelled by abort and cleared by onFailure.
     */
    public Call call = null;

    /**
     * True when the resolved scheme is file; such requests are read through sendLocal and never go
     * to the client.
     */
    public boolean isFile = false;

    public boolean withCredentials = false;

    /**
     * Holds the subscriptions created by sendLocal.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Text of the response body or local file, returned by getResponseText.
     */
    public final ResponseTextHolder responseBody = new ResponseTextHolder();

    /**
     * Reset to false by open.
     */
    public final AtomicBoolean aborted = new AtomicBoolean(false);

    /**
     * The holder is cast to PortalWebView, so any other type fails with ClassCastException. A null
     * referrer is handled later by buildRequest as an empty URI.
     */
    public XmlHttpRequestBridge(ChromaKeyPlayerHolder webView, String requestId, String referrer) {
        this.responseBody.text = "";
        this.webViewRef = new SoftReference<>((PortalWebView) webView);
        this.httpClientRef = new WeakReference<>(((PortalWebView) webView).getHttpClient());
        this.referrer = referrer;
        this.requestId = requestId;
        this.userAgent = ((PortalWebView) webView).getUserAgentString();
    }

    /**
     * Returns status, status text, response type name and headers as one JSON object. The header
     * map is filled only at readyState 4 with a response. It keeps one value per name, since
     * Headers.get returns the last of repeated values, and it drops empty names.
     */
    @JavascriptInterface
    public String __getAllRequestData() throws JsonProcessingException {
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
                    Response response = this.response;
                    if (response != null) {
                        Headers responseHeaders = response.headers();
                        responseHeaders.names().stream().filter(name -> !name.isEmpty()).forEach(name -> headers.put(name, responseHeaders.get(name)));
                    }
                }
                data = jsonMapper.writeValueAsString(new RequestData(status, statusText, responseType, headers));
            } else {
                int status = this.getStatus();
                String statusText = this.getStatusText();
                String responseType = this.getResponseType().name();
                HashMap headers = new HashMap();
                data = jsonMapper.writeValueAsString(new RequestData(status, statusText, responseType, headers));
            }
        } else {
            int status = this.getStatus();
            String statusText = this.getStatusText();
            String responseType = this.getResponseType().name();
            HashMap headers = new HashMap();
            data = jsonMapper.writeValueAsString(new RequestData(status, statusText, responseType, headers));
        }
        return data;
    }

    @JavascriptInterface
    public String _url() {
        return this.url;
    }

    /**
     * Posts the new state to the page's request object, then stores it in the field. Because the
     * script runs later on the main executor, the field changes before the page sees the value. A
     * script error goes to retraceError when the page defines it, otherwise to console.error.
     */
    public final void setReadyState(int readyState) {
        String script = String.format(Locale.US,
                "try {\n   XMLHttpRequest._requests['%1$s'].readyState = %2$d;\n} catch(e) { \n   (typeof retraceError !== 'undefined') ? retraceError(e) : console.error(e); \n};",
                this.requestId, readyState);

        try {
            // WebView.evaluateJavascript must run on the view's main thread, while bridge calls
            // arrive on other threads, hence the executor.
            Optional.ofNullable(this.webViewRef.get())
                    .ifPresent(webView -> ContextCompat.getMainExecutor(webView.getContext()).execute(() -> webView.evaluateJavascript(script, null)));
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

    public final void onResponse(Response response) {
        // The whole body is read before any state change, so by the time the page sees readyState
        // 4, getResponseText already returns the text.
        String responseText = Optional.ofNullable(response.body())
                .map(XmlHttpRequestBridge::readBody)
                .orElse("");

        this.responseBody.text = responseText;

        this.response = response;

        // States 2, 3 and 4 are posted one after another, so the page sees each transition in
        // order.
        this.setReadyState(2);
        this.setReadyState(3);
        this.setReadyState(4);

        try {
            // response.request() is the last request after any redirects, so the handler choice
            // and the cookie URL follow the final URL, not the one passed to open.
            this.configurePortalHandler(response.request().url().toString());
            Optional.ofNullable(this.webViewRef.get())
                    .ifPresent(webView -> storeCookies(webView, response));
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
                // When the profile's compatibility flag is on, a query containing
                // auth_second_step=0 is rewritten to auth_second_step=1.
                if (webView.profile.isEnableMinistraCompatibility() && query != null && query.contains("auth_second_step=0")) {
                    query = query.replace("auth_second_step=0", "auth_second_step=1");
                }

                // A URL with a scheme but no host is kept whole as the path and takes the referrer's scheme
                if (scheme != null && host == null) {
                    path = url;
                } else {
                    newScheme = scheme;
                }

                // Scheme precedence is the URL's own (when it has a host), then the referrer's,
                // then file. A relative URL under a referrer without a scheme therefore becomes a
                // local file request.
                String resolvedScheme = Optional.ofNullable(newScheme).orElse(Optional.ofNullable(referrer.getScheme()).orElse("file"));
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
                    // The base path is the referrer's directory. For /portal/c/index.html,
                    // lastIndexOf(47), the char code of '/', is 9, giving /portal/c. A referrer
                    // path with no slash gives an empty base.
                    if (referrerPath.endsWith("/")) {
                        basePath = StringFormats.slice(referrerPath, 1, 0);
                    } else {
                        basePath = referrerPath.substring(0, Math.max(0, referrerPath.lastIndexOf(47)));
                    }

                    if (path == null) {
                        path = "";
                    }

                    if (path.startsWith("/")) {
                        path = StringFormats.slice(path, 0, 1);
                    }

                    path = StringFormats.concat(basePath, "/", path);
                }

                // When neither the URL nor the referrer has a host, the trimmed host of the view's
                // base URI is used, or an empty host.
                String hostname = Optional.ofNullable(host).orElse(Optional.ofNullable(webView.getBaseUri()).map(Uri::getHost).map(String::trim).orElse(""));
                String authority;
                // Port 80 and -1 (no port) are left out of the authority. Any other port,
                // including 443, is written as host:port, so host with 8080 gives host:8080.
                if (port != 80 && port != -1) {
                    authority = String.format(Locale.US, "%s:%d", hostname, port);
                } else {
                    authority = hostname;
                }

                result.method = method;
                // Only scheme, authority, path and query are replaced; buildUpon keeps the given
                // URL's fragment.
                result.url = requestUri.buildUpon().scheme(resolvedScheme).encodedAuthority(authority).encodedPath(path).encodedQuery(query).build().toString();
                result.async = async;
                // local decides whether open and send read the URL through the content resolver
                // instead of the network.
                result.local = "file".equals(resolvedScheme);
                return result;
            }
        }
    }

    /**
     * Resets the shared builder to a GET on url with no headers, which also discards any
     * setRequestHeader calls made before open, then adds the standard headers.
     */
    public final void setRequestHeaders(String url) {
        Request.Builder requestBuilder = this.requestHeaders;
        requestBuilder.url(url).headers(Headers.of()).get();
        PortalWebView webView = this.webViewRef.get();
        if (webView == null) {
            AppLogger.forest.d("Cannot make cookies. Web view not set", new Object[0]);
        } else {
            // Cookies are looked up for this.url, which open sets before calling here. If the
            // manager has no cookies for it, the Cookie header is sent empty.
            Optional cookieString = Optional.of(webView).map(PortalWebView::getCookieManager).map(cookies -> cookies.getCookie(this.url));
            requestBuilder.addHeader("Cookie", (String) cookieString.orElse(""));
        }

        if (this.mimeType != null && !this.mimeType.isEmpty()) {
            requestBuilder.addHeader("Content-Type", this.mimeType);
        }

        // Only POST picks up the media type; other methods keep whatever requestBody held before.
        if (this.method.equals("POST") && this.mimeType != null) {
            this.requestBody = MediaType.parse(this.mimeType);
        }

        requestBuilder.addHeader("User-Agent", this.userAgent);
        // send later overwrites this value with the FORCE_NETWORK directive, because header()
        // replaces rather than appends.
        requestBuilder.addHeader("Cache-Control", "max-age=0");
        requestBuilder.addHeader("Referer", this.referrer);
    }

    public final void sendLocal() {
        // Single.create with no scheduler runs readLocalFile on the calling thread during
        // subscribe, so onLocalResponse has run before sendLocal returns. A read error is only
        // logged, and readyState stays where it was.
        SingleOnSubscribe<String> observer = emitter -> emitter.onSuccess(readLocalFile());
        Consumer<String> responseConsumer = this::onLocalResponse;
        Consumer<Throwable> errorConsumer = error -> AppLogger.forest.e(error);
        Disposable observable = Single.create(observer).subscribe(responseConsumer, errorConsumer);

        this.subscriptions.add(observable);
    }

    public final void configurePortalHandler(String url) {
        PortalWebView webView = this.webViewRef.get();
        if (webView == null) {
            AppLogger.forest.d("Web View not set", new Object[0]);
        } else {
            PortalHandler handler = null;
            // Any marker from KnownPortalHandler.urlMarkers found as a substring of the URL
            // selects a new KnownPortalHandler; otherwise a DefaultPortalHandler is used. A fresh
            // handler is set on every call.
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
                    .map(Response::headers)
                    .filter(headers -> headers.size() > 0)
                    .ifPresent(headers -> headers.forEach(header -> responseHeaders.append(header.getFirst()).append(": ").append(header.getSecond()).append("\r\n")));
            return responseHeaders.toString();
        }
    }

    @JavascriptInterface
    public int getReadyState() {
        return this.readyState;
    }

    @JavascriptInterface
    public String getResponseHeader(String headerName) {
        // Emptiness is checked before trimming, so a blank name trims to empty and matches
        // nothing. The first of several values is returned; a missing header or response gives an
        // empty string.
        Optional firstValue = Optional.ofNullable(headerName)
                .filter(name -> !name.isEmpty())
                .map(String::trim)
                .map(name -> this.response == null ? null : this.response.headers(name))
                .map(values -> values.isEmpty() ? null : values.get(0));
        return (String) firstValue.orElse("");
    }

    @JavascriptInterface
    public String getResponseText() {
        return Optional.of(this.responseBody)
                .map(holder -> holder.text)
                .orElse("");
    }

    @JavascriptInterface
    public ResponseType getResponseType() {
        return Optional.ofNullable(this.response)
                .map(Response::body)
                .map(ResponseBody::contentType)
                .map(MediaType::subtype)
                .map(ResponseType::forSubtype)
                .orElse(ResponseType.EMPTY);
    }

    @JavascriptInterface
    public int getStatus() {
        // Local requests always report 200, whatever the read produced.
        if (this.isFile) {
            return 200;
        }
        Objects.toString(this.response);
        Response response = this.response;
        if (response != null) {
            int statusCode = response.code();
        }
        // 0 before a response arrives and after a failed call.
        return Optional.ofNullable(response).map(Response::code).orElse(0);
    }

    @JavascriptInterface
    public String getStatusText() {
        return Optional.ofNullable(this.response)
                .map(Response::message)
                .orElse("");
    }

    @JavascriptInterface
    public boolean getWithCredentials() {
        return this.withCredentials;
    }

    @JavascriptInterface
    public void open(String method, String url) {
        // Defaults to asynchronous, as XMLHttpRequest.open does.
        this.open(method, url, true);
    }

    @JavascriptInterface
    public void overrideMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @JavascriptInterface
    public void send(String body) {
        String url = this.url;
        // Without a URL from a successful open, send does nothing.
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
                // A local file is already read during open; it is read again here only if that
                // read left readyState below 2.
                if (this.readyState < 2) {
                    this.sendLocal();
                }
            } else {
                if (this.method == null) {
                    this.method = "GET";
                }

                Request.Builder requestBuilder = this.requestHeaders;
                // GET and HEAD carry no body. Other methods encode a null body as empty, using the
                // media type's charset. A type without a charset is extended and encoded as UTF-8,
                // e.g. application/x-www-form-urlencoded becomes
                // application/x-www-form-urlencoded; charset=utf-8.
                if (!this.method.equals("GET") && !this.method.equals("HEAD")) {
                    String method = this.method;
                    MediaType mediaType = this.requestBody;
                    if (body == null) {
                        body = "";
                    }
                    Charset charset = StandardCharsets.UTF_8;
                    if (mediaType != null) {
                        Charset declaredCharset = mediaType.charset(null);
                        if (declaredCharset == null) {
                            mediaType = MediaType.parse(mediaType + "; charset=utf-8");
                        } else {
                            charset = declaredCharset;
                        }
                    }
                    byte[] bytes = body.getBytes(charset);
                    requestBuilder.method(method, RequestBody.create(bytes, mediaType, 0, bytes.length));
                } else {
                    requestBuilder.method(this.method, null);
                }

                // Forces a network fetch, replacing the max-age=0 header added by
                // setRequestHeaders.
                CacheControl directive = CacheControl.FORCE_NETWORK;
                String cacheControl = directive.toString();
                if (cacheControl.length() == 0) {
                    requestBuilder.removeHeader("Cache-Control");
                } else {
                    requestBuilder.header("Cache-Control", cacheControl);
                }
                Request request = requestBuilder.build();
                OkHttpClient client = this.httpClientRef.get();
                this.call = client.newCall(request);
                // Async calls are handed to OkHttp with a ResponseCallback on this bridge. Sync
                // calls block the calling bridge thread until the response has been read and
                // handled, and an IOException goes to onFailure.
                if (this.async) {
                    FirebasePerfOkHttpClient.enqueue(this.call, new ResponseCallback(this));
                } else {
                    try {
                        this.onResponse(FirebasePerfOkHttpClient.execute(this.call));
                    } catch (IOException e) {
                        AppLogger.forest.e(e);
                        this.onFailure(e);
                    }
                }
            }
        }
    }

    @JavascriptInterface
    public void setRequestHeader(String name, String value) {
        try {
            this.requestHeaders.addHeader(name, value);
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
                this.url = request.url;
                // Upper-casing lets later checks against GET, HEAD and POST match a method the
                // page wrote in lower case.
                this.method = request.method.toUpperCase(Locale.US);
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

    /** The body's text; a body that can't be read gives "" and a logged error. */
    public static String readBody(ResponseBody body) {
        try {
            // string() reads the whole body into memory and closes it, so a body can only be read
            // once.
            return body.string();
        } catch (IOException e) {
            AppLogger.forest.e(e);
            return "";
        }
    }

    /** Keeps the cookies a response sets, so the page and later requests send them. */
    public static void storeCookies(PortalWebView webView, Response response) {
        String url = response.request().url().toString();
        // Each Set-Cookie header is stored on its own, under the final request URL.
        for (String cookie : response.headers("Set-Cookie")) {
            webView.getCookieManager().setCookie(url, cookie);
        }
    }

    /** The text of the local file that this request names. */
    public final String readLocalFile() throws IOException {
        PortalWebView webView = this.webViewRef.get();
        if (webView == null) {
            throw new IOException("Web view not set");
        }
        // The URL goes through the content resolver, which opens both file and content URIs;
        // try-with-resources closes the stream.
        try (InputStream input = webView.getContext().getContentResolver().openInputStream(Uri.parse(this.url))) {
            if (input == null) {
                throw new IOException("Cannot open " + this.url);
            }
            // The file is decoded as UTF-8 whatever its encoding.
            return Okio.buffer(Okio.source(input)).readUtf8();
        }
    }

    /** A local file was read: it is the response, with status 200 (see getStatus). */
    public final void onLocalResponse(String text) {
        // response stays null here, so headers are empty and the status text is empty.
        this.responseBody.text = text;
        this.setReadyState(2);
        this.setReadyState(3);
        this.setReadyState(4);
    }

    /** The request failed: it ends without a response, so the page reads status 0. */
    public final void onFailure(IOException error) {
        AppLogger.forest.w("Request %s failed: %s", this.url, error.getMessage());
        // Once the call is dropped, abort has nothing to cancel; response is not cleared, so a
        // first request reports status 0.
        this.call = null;
        this.setReadyState(4);
    }

    static {
        // Registers a single exact-match rule (matchType 0), so send returns without sending for
        // exactly that URL.
        UrlRule redirect = new UrlRule();
        redirect.pattern = "http://portal.example/update/update.txt";
        redirect.matchType = 0;
        PORTAL_REDIRECTS.add(redirect);
    }
}

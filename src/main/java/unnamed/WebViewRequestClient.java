/*
 * Serves a portal WebView's page loads and resource requests, fetching most HTTP resources through
 * the view's OkHttp client so that HTML pages can be prefixed with a script and style block before
 * the WebView parses them. The constructor loads the shared scripts. buildInjectedScript and
 * buildInjectedCss then fill the per-instance prefix that injectIntoHtml, executeRequest and the
 * fixAjax branch of shouldInterceptRequest place in front of every HTML document. The request path
 * goes from shouldInterceptRequest through buildRequestHeaders and executeRequest to
 * collectResponseHeaders and createResponse. The page callbacks resolve URLs, show an error page
 * on load failures, and route key events through the view's device key maps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.telvovia.stb.emu.pro.R;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import java.util.Optional;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.SequenceInputStream;
import java.lang.ref.SoftReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebViewRequestClient extends WebViewClient {
   /**
    * Held softly so the client does not keep the view alive; get() may return null, which some
    * call sites check and others assume away.
    */
   public final SoftReference webViewRef;
   public final Context context;
   public final boolean fixBackgroundColor;
   public final Profile settings;
   /**
    * Stays empty until buildInjectedScript runs; until then, HTML responses are prefixed with an
    * empty script element.
    */
   public String injectedScript = "";
   /**
    * Stays empty until buildInjectedCss runs; it is concatenated right after the script element in
    * every injected prefix.
    */
   public String injectedCss = "";
   /**
    * These four raw-resource scripts are static, so every instance shares them; they are loaded
    * once, by whichever constructor runs first.
    */
   public static String patchesScript;
   public static String stbApiScript;
   public static String keyboardApiScript;
   public static String errorHandlerScript;

   public WebViewRequestClient(PortalWebView webView) {
      this.webViewRef = new SoftReference(webView);
      this.context = webView.getContext();
      this.settings = webView.profile;
      // keyboardApiScript acts as the load-once flag for all four scripts, since they are always
      // assigned together.
      if (keyboardApiScript == null) {
         keyboardApiScript = AbstractSequenceBase.readRawResource(this.context, R.raw.api);
         errorHandlerScript = AbstractSequenceBase.readRawResource(this.context, R.raw.error_handler);
         stbApiScript = AbstractSequenceBase.readRawResource(this.context, R.raw.stb_api);
         patchesScript = AbstractSequenceBase.readRawResource(this.context, R.raw.patches);
      }

      // Read once here, so a later profile change does not affect the background fix until a new
      // client is built.
      this.fixBackgroundColor = this.settings.isFixBackgroundColor();
   }

   /**
    * Wraps a fetched body in a WebResourceResponse and returns null instead of throwing when the
    * values are rejected; returning null makes the WebView fetch the URL itself.
    */
   public static WebResourceResponse createResponse(String mimeType, Charset charset, int statusCode, String reasonPhrase, HashMap headers, InputStream data) {
      // Redirects are left to the WebView itself
      if (statusCode > 299 && statusCode < 400) {
         return null;
      } else {
         WebResourceResponse response;
         try {
            // The constructor rejects an empty reason phrase, so an empty one is replaced with OK.
            response = new WebResourceResponse(mimeType, charset.name(), statusCode, reasonPhrase.isEmpty() ? "OK" : reasonPhrase, headers, data);
         } catch (IllegalArgumentException e) {
            AppLogger.forest.e(e, "Response: content type: %s, encoding: %s, code: %d, reason: %s, headers: %s", new Object[]{mimeType, charset, statusCode, reasonPhrase, headers});
            return null;
         }

         return response;
      }
   }

   /**
    * Builds the response header map for the WebView from the first response of a redirect chain
    * when there is one; otherwise it uses the final response.
    */
   public static HashMap collectResponseHeaders(PortalWebView webView, Uri uri, Response httpResponse) {
      HashMap headers = new HashMap();
      Response source = httpResponse.priorResponse();
      if (source == null) {
         source = httpResponse;
      }

      Optional.of(source).map(new MappingFunction(28)).map(new MappingFunction(29)).map(m -> ((Map) m).entrySet()).map(e -> ((Set) e).stream()).ifPresent(new ParamMapCollector(headers, 0));
      Uri baseUri = webView.getBaseUri();
      String host = baseUri.getHost();
      // CORS headers are added only for cross-host requests; for example, with a base host A and a
      // request to host B, the headers from CorsHeaders are merged over the copied ones.
      if (host != null && !host.equals(uri.getHost())) {
         headers.putAll(CorsHeaders.corsHeaders(baseUri, headers));
      }

      return headers;
   }

   /**
    * Reads the whole stream as text and closes it through the reader; an IOException yields an
    * empty string rather than failing the caller.
    */
   public static String readString(InputStream stream, Charset charset) {
      try {
         try (InputStreamReader reader = new InputStreamReader(stream, charset)) {
            return kotlin.io.TextStreamsKt.readText(reader);
         }
      } catch (IOException e) {
         e.getMessage();
         return "";
      }
   }

   /**
    * Builds the outgoing header set for a native fetch. Because the map starts with only Cookie,
    * the User-Agent and Referer are always added, and page-supplied extraHeaders are merged last,
    * so they overwrite any same-named default.
    */
   public final HashMap buildRequestHeaders(PortalWebView webView, Uri uri, Map extraHeaders) {
      HashMap headers = new HashMap();
      String url = uri.toString();
      PortalWebView currentView = (PortalWebView)this.webViewRef.get();
      // The cookie is empty when the view has been collected, and ";" when the cookie manager has
      // none for this URL.
      headers.put("Cookie", currentView == null ? "" : Optional.ofNullable(currentView.getCookieManager().getCookie(url)).orElse(";"));
      Uri baseUri = webView.getBaseUri();
      if (!headers.containsKey("User-Agent")) {
         headers.put("User-Agent", webView.getUserAgentString());
      }

      try {
         if (!headers.containsKey("Referrer") && !headers.containsKey("Referer")) {
            headers.put("Referer", baseUri.toString());
         }
      } catch (IllegalArgumentException e) {
         e.getMessage();
      }

      // The Accept and Connection defaults apply only when the page supplied no headers at all;
      // otherwise the page's headers take their place.
      if (extraHeaders == null) {
         if (!headers.containsKey("Accept")) {
            headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
         }

         if (!headers.containsKey("Connection")) {
            headers.put("Connection", "keep-alive");
         }
      } else {
         headers.putAll(extraHeaders);
      }

      return headers;
   }

   /**
    * Assembles the injected script in a fixed order: the error handler first, then the STB API,
    * the keyboard API, the optional XMLHttpRequest helper, the screen object, the optional
    * background fix, the body position fix and the patches. Each part is joined with ";" so that
    * the parts stay separate statements.
    */
   public final void buildInjectedScript() {
      StringBuilder builder = new StringBuilder();
      builder.append(errorHandlerScript);
      builder.append(";");
      builder.append(stbApiScript);

      // If any step throws, everything appended so far is still kept. For example, a collected
      // view makes the screen step fail, which drops that step and all later parts.
      try {
         builder.append("console.log('jsKeyboardApi');");
         builder.append(keyboardApiScript);
         builder.append(";");
         if (this.settings.isFixAjax()) {
            builder.append("console.log('XMLHttpRequestHelper');");
            builder.append(XMLHttpRequestHelper.script);
            builder.append(";");
         }

         builder.append("console.log('screen');");
         Size screenSize = ((PortalWebView)this.webViewRef.get()).getVirtualScreenSize();
         // Overrides window.screen with the view's virtual size; for a 1280x720 size it yields
         // width and availWidth of 1280 and height and availHeight of 720.
         builder.append(String.format("window['screen'] = {width:%1$s, height:%2$s, availWidth:%1$s, availHeight:%2$s, innerWidth:%1$s, innerHeight:%2$s, colorDepth:\"32\", pixelDepth:\"32\"}", screenSize.getWidth(), screenSize.getHeight()));
         builder.append(";");
         if (this.fixBackgroundColor) {
            builder.append("console.log('fixBackgroundColor');");
            builder.append(AbstractSequenceBase.readStream(this.context.getResources().openRawResource(R.raw.bg_color_fix)));
            builder.append(";");
         }

         builder.append(AbstractSequenceBase.readStream(this.context.getResources().openRawResource(R.raw.body_position_fix)));
         builder.append(";");
         builder.append(patchesScript);
      } catch (Exception e) {
         AppLogger.forest.e(e);
      }

      this.injectedScript = builder.toString();
   }

   /**
    * Builds the injected style block from the profile's colon-separated patch list. For example,
    * "a:b" gives two entries, each passed through NonBlankFilter and then handed to
    * CssPatchAppender, which appends to the same builder.
    */
   public final void buildInjectedCss() {
      StringBuilder builder = new StringBuilder();
      builder.append("<style>");
      Arrays.stream(this.settings.getApplyCssPatches().split(":")).filter(new NonBlankFilter(14)).forEach(new CssPatchAppender(1, this, builder));
      this.injectedCss = builder.append("</style>\r\n").toString();
   }

   public final WebResourceResponse loadLocalFile(String url) {
      // Drop the query string to get the file path
      if (url.contains("?")) {
         url = url.replaceAll("\\?.*", "");
      }

      String mimeType = null;
      String encoding = null;
      InputStream data = null;
      try {
         FileInputStream stream = new FileInputStream(url.replace("file://", ""));
         data = stream;
         if (url.endsWith(".html")) {
            String html = readString(stream, StandardCharsets.UTF_8);
            encoding = "utf-8";
            mimeType = "text/html";
            data = this.injectIntoHtml(html);
         }
      } catch (FileNotFoundException e) {
         e.getMessage();
      }

      return new WebResourceResponse(mimeType, encoding, data);
   }

   /**
    * Returns the page re-encoded as UTF-8 with the script element and the CSS placed before the
    * original markup. It returns null for null input or on any exception.
    */
   public final ByteArrayInputStream injectIntoHtml(String html) {
      if (html == null) {
         return null;
      } else {
         try {
            Matcher matcher = ContentTypes.htmlMetaPattern.matcher(html);
            if (matcher.find() && matcher.groupCount() == 2) {
               matcher.group(2);
            }

            StringBuilder builder = new StringBuilder();
            builder.append(MessageFormat.format("<script>\r\n{0}</script>{1}", this.injectedScript, this.injectedCss));
            // Skip a leading byte order mark
            if (html.startsWith("\ufeff")) {
               html = html.substring(1);
            }

            builder.append(html);
            return new ByteArrayInputStream(builder.toString().getBytes(StandardCharsets.UTF_8));
         } catch (Exception e) {
            AppLogger.forest.e(e);
            return null;
         }
      }
   }

   /**
    * Runs an OkHttp call and turns the result into a WebResourceResponse. When the call fails or
    * has no body, it falls back to the String overload of shouldInterceptRequest, which leaves the
    * load to the WebView.
    */
   public final WebResourceResponse executeRequest(PortalWebView webView, Uri uri, String url, Request request) {
      OkHttpClient httpClient = webView.getHttpClient();
      okhttp3.Call call = httpClient.newCall(request);
      Response httpResponse = null;
      try {
         httpResponse = FirebasePerfOkHttpClient.execute(call);
         ResponseBody body = httpResponse.body();
         if (body == null) {
            AppLogger.forest.i("Body not set", new Object[0]);
            AbstractSequenceBase.closeQuietly(httpResponse);
            return this.shouldInterceptRequest(webView, url);
         }

         MediaType contentType = body.contentType();
         // The MIME type comes from the body's content type and falls back to text/plain; the
         // charset falls back to UTF-8 when none is declared.
         String mimeType = (String)Optional.ofNullable(contentType).map(new MappingFunction(26)).orElse("text/plain");
         Optional charsetOptional = Optional.ofNullable(contentType).map(new MappingFunction(27));
         Charset utf8 = StandardCharsets.UTF_8;
         Charset charset = (Charset)charsetOptional.orElse(utf8);
         InputStream data = body.source().inputStream();
         HashMap headers = collectResponseHeaders(webView, uri, httpResponse);
         int code = httpResponse.code();
         // Injection is attempted only for successful text/html responses. Error pages and other
         // types are streamed through with their status and headers.
         if ("text/html".equals(mimeType) && httpResponse.isSuccessful()) {
            // The pushback buffer lets readSignature peek at up to 20 leading bytes, so the body
            // can be checked for HTML before it is consumed.
            PushbackInputStream stream = new PushbackInputStream(data, 20);
            String signature = ContentTypes.readSignature(stream);
            if (ContentTypes.htmlSignaturePattern.matcher(signature).matches()) {
               stream.available();
               String html = readString(stream, charset);
               // The whole body is now held as a string, so the HTTP response can be closed before
               // the new stream is returned.
               AbstractSequenceBase.closeQuietly(httpResponse);
               // The page may declare a charset that differs from the header. The text is
               // re-encoded in the detected charset, and that charset is reported, so the bytes
               // and the declared encoding agree.
               Charset htmlCharset = ContentTypes.detectCharset(html, charset);
               ByteArrayInputStream htmlStream = new ByteArrayInputStream(html.getBytes(htmlCharset));
               // The prefix is always encoded as UTF-8 and then streamed in front of the page
               // bytes.
               SequenceInputStream combined = new SequenceInputStream(new ByteArrayInputStream(MessageFormat.format("<script>\r\n{0}</script>{1}", this.injectedScript, this.injectedCss).getBytes(utf8)), htmlStream);
               return createResponse(mimeType, htmlCharset, code, httpResponse.message(), headers, combined);
            }

            AppLogger.forest.i("URL has a content type \"text/html\" but is not a HTML page! Signature: %s", new Object[]{signature.trim()});
            // The pushback stream is returned instead of the raw stream, because the signature was
            // read through it.
            return createResponse(mimeType, charset, code, httpResponse.message(), headers, stream);
         }

         return createResponse(mimeType, charset, code, httpResponse.message(), headers, data);
      } catch (IOException e) {
         AppLogger.forest.w("Cannot load URL %s: %s", new Object[]{url, e.getMessage()});
         AbstractSequenceBase.closeQuietly(httpResponse);
         return this.shouldInterceptRequest(webView, url);
      }
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      // The placeholder asset page and empty URLs do not trigger URL resolution or the
      // page-finished action.
      if (!"file:///android_asset/empty.html".equals(url) && !url.isEmpty()) {
         try {
            ((PortalWebView)this.webViewRef.get()).resolveUrl(url);
         } catch (IllegalStateException e) {
            AppLogger.forest.w(e, "Cannot parse URL", new Object[0]);
         }

         // The follow-up action is posted to the main thread, because this callback's work on the
         // view must run there.
         PageFinishedAction action = new PageFinishedAction(this, 4);
         AbstractSequenceBase.runOnMainThread(this.context, action);
      }
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      // Placeholder and blank pages are passed to super unchanged; any other URL is resolved
      // through the view first, and the resolved form is handed to super.
      if (!"data:text/html,".equals(url) && !"file:///android_asset/empty.html".equals(url) && !"about:blank".equals(url)) {
         try {
            url = ((PortalWebView)this.webViewRef.get()).resolveUrl(url);
         } catch (IllegalStateException e) {
            AppLogger.forest.w(e, "Cannot load page %s", new Object[]{url});
         }
      }

      super.onPageStarted(view, url, favicon);
   }

   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      // ViewStopper is applied to the view, when there is one, on every error, including the
      // data-URL case below.
      Optional.ofNullable((PortalWebView)this.webViewRef.get()).ifPresent(new ViewStopper(4));
      // Only a real failing URL leads to the error page; a null URL or the empty data URL is only
      // logged.
      if (failingUrl != null && !"data:text/html,".equals(failingUrl)) {
         try {
            ((PortalWebView)this.webViewRef.get()).stopLoading();
         } catch (Exception e) {
            AppLogger.forest.e(e);
         }

         LogTree logger = AppLogger.forest;
         logger.w("onReceivedError: %d, %s, %s", new Object[]{errorCode, description, failingUrl});
         String message;
         // Each known WebViewClient error code maps to a short message; only the authentication
         // case takes its text from resources, and unknown codes carry the WebView's description.
         if (errorCode == -12) {
            logger.w("Bad URL: " + errorCode + ": " + failingUrl + ", " + description);
            message = "Bad URL";
         } else if (errorCode == -8) {
            logger.w("Connection timeout: code %s, url: %s, description: %s", errorCode, failingUrl, description);
            message = "Connection timeout";
         } else if (errorCode == -2) {
            logger.w("Host lookup error: " + errorCode + ": " + failingUrl + ", " + description);
            message = "Host not found";
         } else if (errorCode == -6) {
            logger.w("Connection error: " + errorCode + ": " + failingUrl + ", " + description);
            message = "Connection error";
         } else if (errorCode == -5) {
            logger.w("Proxy authentication error: " + errorCode + ": " + failingUrl + ", " + description);
            message = "Proxy authentication error";
         } else if (errorCode == -4) {
            logger.w("Authentication error: " + errorCode + ": " + failingUrl + ", " + description);
            message = this.context.getString(R.string.USER_AUTH_ERROR);
         } else {
            logger.w("Error: " + errorCode + ": " + failingUrl + ", " + description);
            message = "Connection error: " + description;
         }

         // The message is stored on the view before the error page is loaded, so the view can show
         // the text as well.
         Optional.ofNullable((PortalWebView)this.webViewRef.get()).ifPresent(new ErrorTextSetter(message, 0));
         // Only a resource string can be empty here; in that case no error page is loaded.
         if (!message.isEmpty()) {
            // The URL and message are URI-encoded into the query of the error asset page, so
            // characters such as & or ? in the failing URL cannot break its parameters.
            view.loadUrl("file:///android_asset/pages/error/network_error.html?url=" + Uri.encode(failingUrl) + "&message=" + Uri.encode(message));
         }

         super.onReceivedError(view, errorCode, description, failingUrl);
      } else {
         AppLogger.forest.i("error: %s", new Object[]{failingUrl});
         super.onReceivedError(view, errorCode, description, failingUrl);
      }
   }

   @Override
   public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      if ("POST".equalsIgnoreCase(request.getMethod())) {
         request.getUrl();
         Map requestHeaders = request.getRequestHeaders();
         if (requestHeaders != null) {
            PortalWebView webView = (PortalWebView)this.webViewRef.get();
            if (webView != null) {
               LogTree logger = AppLogger.forest;
               logger.tag("gk3");
               logger.d("Add headers for POST request %s, %s", request.getUrl(), requestHeaders);
               // The computed headers are written back into the request's own header map; the
               // WebView is still the one that performs the load.
               requestHeaders.putAll(this.buildRequestHeaders(webView, request.getUrl(), requestHeaders));
            }
         }

         return super.shouldInterceptRequest(view, request);
      } else if ("OPTIONS".equalsIgnoreCase(request.getMethod())) {
         // Answer preflight requests locally
         LogTree logger = AppLogger.forest;
         logger.tag("gk3");
         logger.d("Override OPTIONS header for %s", request.getUrl());
         Uri baseUri = ((PortalWebView)this.webViewRef.get()).getBaseUri();
         Map<String, String> requestHeaders = request.getRequestHeaders();
         // The preflight gets CORS headers built from the base URI and the request headers, a 200
         // status and no body, so no network call is made.
         HashMap headers = CorsHeaders.corsHeaders(baseUri, requestHeaders);
         headers.put("Connection", "close");
         headers.put("Content-Type", "text/plain");
         return new WebResourceResponse("text/plain", "UTF-8", 200, "OK", headers, null);
      } else if (this.settings.isFixAjax()) {
         String url = request.getUrl().toString();
         String method = request.getMethod();
         Map<String, String> requestHeaders = request.getRequestHeaders();
         WebResourceResponse response;
         // Blank pages and favicons go to the String overload so the WebView handles them itself.
         if ("about:blank".equals(url)) {
            response = this.shouldInterceptRequest(view, url);
         } else if (url.endsWith("favicon.ico")) {
            response = this.shouldInterceptRequest(view, url);
         } else if (url.startsWith("file://")) {
            response = this.loadLocalFile(url);
         } else {
            try {
               PortalWebView webView = (PortalWebView)this.webViewRef.get();
               if (webView == null) {
                  response = this.shouldInterceptRequest(view, url);
               } else {
                  Request.Builder builder = new Request.Builder();
                  builder.url(url);
                  // POST requests on this path are sent with an empty form body.
                  if ("POST".equals(method)) {
                     ArrayList names = new ArrayList();
                     ArrayList values = new ArrayList();
                     builder.method(method, new FormBody(names, values));
                  }

                  PortalWebView currentView = (PortalWebView)this.webViewRef.get();
                  builder.addHeader("Cookie", currentView == null ? "" : Optional.ofNullable(currentView.getCookieManager().getCookie(url)).orElse(";"));
                  // With no page headers, a fixed browser-like set is used; otherwise the
                  // User-Agent and Referer are added, followed by every page header.
                  if (requestHeaders == null) {
                     builder.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
                     builder.addHeader("User-Agent", webView.getUserAgentString());
                     builder.addHeader("Referer", webView.getBaseUri().toString());
                     builder.addHeader("Connection", "keep-alive");
                     builder.removeHeader("X-Requested-With");
                  } else {
                     builder.addHeader("User-Agent", webView.getUserAgentString());
                     builder.addHeader("Referer", webView.getBaseUri().toString());
                     for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                        builder.addHeader(entry.getKey(), entry.getValue());
                     }
                  }

                  Request httpRequest = builder.build();
                  OkHttpClient httpClient = webView.getHttpClient();
                  Response httpResponse = FirebasePerfOkHttpClient.execute(httpClient.newCall(httpRequest));
                  {
                     ResponseBody body = httpResponse.body();
                     if (body == null) {
                        AppLogger.forest.i("Body is null", new Object[0]);
                        AbstractSequenceBase.closeQuietly(httpResponse);
                        response = this.shouldInterceptRequest(view, url);
                     } else {
                        String mimeType = (String)Optional.ofNullable(body.contentType()).map(new MappingFunction(24)).orElse("text/plain");
                        Optional charsetOptional = Optional.ofNullable(body.contentType()).map(new MappingFunction(25));
                        Charset utf8 = StandardCharsets.UTF_8;
                        Charset charset = (Charset)charsetOptional.orElse(utf8);
                        InputStream data = body.source().inputStream();
                        // As in executeRequest, a successful text/html body is checked for an HTML
                        // signature before the prefix is injected.
                        if ("text/html".equals(mimeType) && httpResponse.isSuccessful()) {
                           PushbackInputStream stream = new PushbackInputStream(data, 20);
                           String signature = ContentTypes.readSignature(stream);
                           if (ContentTypes.htmlSignaturePattern.matcher(signature).matches()) {
                              String html = readString(stream, charset);
                              Charset htmlCharset = ContentTypes.detectCharset(html, charset);
                              String encoding = htmlCharset.name();
                              ByteArrayInputStream htmlStream = new ByteArrayInputStream(html.getBytes(htmlCharset));
                              ByteArrayInputStream scriptStream = new ByteArrayInputStream(MessageFormat.format("<script>\r\n{0}</script>{1}", this.injectedScript, this.injectedCss).getBytes(utf8));
                              // Only the MIME type, encoding and data are carried here, unlike
                              // executeRequest, which also forwards the status, reason and
                              // headers.
                              response = new WebResourceResponse(mimeType, encoding, new SequenceInputStream(scriptStream, htmlStream));
                           } else {
                              AppLogger.forest.i("URL has a content type \"text/html\" but is not a HTML page! Signature: %s", new Object[]{signature.trim()});
                              response = new WebResourceResponse(mimeType, charset.name(), stream);
                           }
                        } else {
                           response = new WebResourceResponse(mimeType, charset.name(), data);
                        }
                     }
                  }
               }
            } catch (IllegalArgumentException | IOException e) {
               AppLogger.forest.i("Cannot load URL: %s", new Object[]{e.getMessage()});
               response = this.shouldInterceptRequest(view, url);
            }
         }

         return response;
      } else {
         Uri uri = request.getUrl();
         String method = request.getMethod();
         Map<String, String> requestHeaders = request.getRequestHeaders();
         String url = uri.toString();
         WebResourceResponse response;
         if ("about:blank".equals(url)) {
            response = this.shouldInterceptRequest(view, uri.toString());
         } else if (url.equals("http://127.0.0.1/12313432.jpg")) {
            response = new WebResourceResponse("text/plain", StandardCharsets.UTF_8.name(), new ByteArrayInputStream(new byte[0]));
         } else if (url.endsWith("favicon.ico")) {
            response = this.shouldInterceptRequest(view, url);
         } else if (url.startsWith("file://")) {
            response = this.loadLocalFile(url);
         } else {
            try {
               if (view instanceof PortalWebView) {
                  PortalWebView webView = (PortalWebView)view;
                  // With the compatibility setting on, the auth_second_step=0 query value is
                  // rewritten to 1 before the request is built.
                  if (webView.profile.isEnableMinistraCompatibility() && url.contains("auth_second_step=0")) {
                     LogTree logger = AppLogger.forest;
                     logger.tag("gk3");
                     logger.i("Applying auth fix for Ministra");
                     url = url.replace("auth_second_step=0", "auth_second_step=1");
                  }

                  Request.Builder builder = new Request.Builder();
                  builder.url(url);
                  if ("POST".equalsIgnoreCase(method)) {
                     // The content type comes from the request headers, through
                     // MappingFunction(22); when that yields nothing, SwitchSupplier(11) provides
                     // it.
                     String contentType = (String)Optional.ofNullable(requestHeaders).map(new MappingFunction(22)).orElseGet(new SwitchSupplier(11));
                     LogTree logger = AppLogger.forest;
                     logger.tag("gk3");
                     logger.d("Trying to use content type %s", contentType);
                     // A body stored on the view for this URI is looked up. When one is found, it
                     // is sent with the exact content type and then removed from getPostData(), so
                     // each stored body is used for one request only.
                     Optional postBody = Optional.of(webView).map(new MappingFunction(23)).map(new BodyLookup(uri, 2));
                     if (postBody.isPresent()) {
                        byte[] bytes = (byte[])postBody.get();
                        logger.tag("gk3");
                        logger.d("Found body for POST. Length: %s", bytes.length);
                        builder.method(method, RequestBody.create(bytes, MediaType.parse(contentType), 0, bytes.length));
                        webView.getPostData().remove(uri.toString());
                     } else {
                        ArrayList names = new ArrayList();
                        ArrayList values = new ArrayList();
                        builder.method(method, new FormBody(names, values));
                     }
                  }

                  // addHeader is used for every entry, so the Cookie, User-Agent, Referer and page
                  // headers from buildRequestHeaders are all carried over.
                  for (Map.Entry entry : (Set<Map.Entry>)this.buildRequestHeaders(webView, uri, requestHeaders).entrySet()) {
                     builder.addHeader((String)entry.getKey(), (String)entry.getValue());
                  }

                  // Disable caching unless the file extension is in the excluded list
                  int lastDot = url.lastIndexOf('.');
                  // The extension is taken from the last dot anywhere in the URL. For example, a
                  // path ending in app.js gives ".js", and if that is in the excluded set, no
                  // Cache-Control is set; a URL with no dot in its path yields a suffix such as
                  // ".com/live", which forces the network.
                  if (lastDot == -1 || !ContentTypes.cacheExcludedExtensions.contains(url.substring(lastDot))) {
                     String cacheControl = CacheControl.FORCE_NETWORK.toString();
                     // An empty directive string removes the header rather than setting an empty
                     // value.
                     if (cacheControl.length() == 0) {
                        builder.removeHeader("Cache-Control");
                     } else {
                        builder.header("Cache-Control", cacheControl);
                     }
                  }

                  // IOExceptions are handled inside executeRequest, so only
                  // IllegalArgumentException reaches the catch below.
                  response = this.executeRequest(webView, uri, url, builder.build());
               } else {
                  AppLogger.forest.w("View is not a valid webview", new Object[0]);
                  response = this.shouldInterceptRequest(view, url);
               }
            } catch (IllegalArgumentException e) {
               AppLogger.forest.i("Cannot load URL: %s", new Object[]{e.getMessage()});
               response = this.shouldInterceptRequest(view, url);
            }
         }

         return response;
      }
   }

   @Override
   public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
      PortalWebView webView = (PortalWebView)this.webViewRef.get();
      if (webView != null) {
         String.valueOf(webView.getWebViewId());
      }

      // Key events with no flags are left to the default handling.
      if (event.getFlags() == 0) {
         return super.shouldOverrideKeyEvent(view, event);
      } else {
         InputHandler inputHandler = ((PortalWebView)this.webViewRef.get()).getInputHandler();
         int keyCode;
         // When the key code is not positive, the hardware scan code is used instead, so unmapped
         // keys can still be matched.
         if (event.getKeyCode() > 0) {
            keyCode = event.getKeyCode();
         } else {
            keyCode = event.getScanCode();
         }

         boolean handled = true;
         // The menu key is always consumed
         if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
         }

         DefaultInputHandler defaultHandler = (DefaultInputHandler)inputHandler;
         String deviceName;
         if (event.getDevice() != null) {
            deviceName = event.getDevice().getName();
         } else {
            deviceName = "";
         }

         // Keys listed in handledKeys skip the lookup and stay consumed. Other keys are tried
         // against the map for the event's device name first, then the "-preset-" map.
         if (DefaultInputHandler.handledKeys.indexOfKey(keyCode) < 0) {
            String[] deviceIds = new String[]{deviceName, "-preset-"};
            boolean matched = false;
            for (int i = 0; i < 2; i++) {
               String deviceId = deviceIds[i];
               DeviceKeyMaps keyMaps = defaultHandler.deviceMaps;
               KeyMapping mapping = (KeyMapping)((HashMap)keyMaps.mappings).get(deviceId);
               if (mapping != null) {
                  int action = event.getAction();
                  // An up event (action 1) checks handle(1, ...). A down event (action 0) tries
                  // handle(2, ...) and then handle(0, ...). Any other action leaves matched false.
                  if (action != 0) {
                     if (action == 1) {
                        matched = mapping.handle(1, keyCode);
                     }
                  } else {
                     matched = mapping.handle(2, keyCode) || mapping.handle(0, keyCode);
                  }

                  if (matched) {
                     return handled;
                  }
               }
            }

            // When neither map matched, false is returned so the WebView receives the key.
            handled = false;
         }

         return handled;
      }
   }
}

/*
 * Bridges a WebView page to native Android: page script calls the @JavascriptInterface methods to
 * launch intents, read the portal title, load or close windows through coroutines and open web
 * windows. The central path is openWebWindow(url, target), which rewrites "/home/web" paths
 * against the portal URL from appConfig. The one-argument openWebWindow and openDownloadManager
 * feed it fixed targets. Context, appConfig and the portal view come from WebBridgeBase.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.ListIterator;

public class BrowserBridge extends WebBridgeBase {
    public static final int DEFAULT_MODE = 0;


    public BrowserBridge(ChromaKeyPlayerHolder portalView) {
        super(portalView);
        Intrinsics.checkNotNullParameter(portalView, "webView");
    }


    @JavascriptInterface
    public final void LoadUrl(String url) {
        AppLogger.forest.d("LoadUrl(%s)", url);
        Intent intent2 = new Intent();
        // The intent carries only the parsed URL as data, with no action or flags, so the system's
        // resolution of that intent decides what opens.
        intent2.setData(Uri.parse(url));
        context.startActivity(intent2);
    }

    
    @JavascriptInterface
    public final String getCurrentTitle() {
        PortalView portal = getPortalView();
        String ret = portal != null ? portal.getTitle() : null;
        // Falls back to an empty string when there is no portal view or no title, so script never
        // receives null.
        return ret == null ? "" : ret;
    }


    @JavascriptInterface
    public final void setVirtualMouseMode(boolean virtualMouseMode) {
    }

    @JavascriptInterface
    public final void showPortalWindow() {
        StartCoroutineKt.StartCoroutine(this);
    }

    @JavascriptInterface
    public void showBrowserBookmarks() {
    }

    @JavascriptInterface
    public void addBrowserBookmark() {
    }

    @JavascriptInterface
    public void openMediaPlayer(String strVal1, String strVal2) {
        Intrinsics.checkNotNullParameter(strVal1, "strVal1");
    }

    @JavascriptInterface
    public final boolean IsWebWindowExist() {
        // Reports true regardless of any window state.
        return true;
    }

    @JavascriptInterface
    public final boolean windowLoad(int winId, String url) {
        // The load runs asynchronously; the event is reported and true is returned without waiting
        // for the coroutine.
        launchTask(new WindowLoadCoroutine(this, winId, url, null));
        EventReporter.report(true, winId, url);
        return true;
    }

    @JavascriptInterface
    public final boolean windowClose(int windowId) throws InterruptedException {
        // Blocks the calling bridge thread with runBlocking until WindowUpdateCoroutine finishes,
        // then returns its Boolean.
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new WindowUpdateCoroutine(this, windowId).run(cont));
    }

    @JavascriptInterface
    public void openWebWindow(String url, String target) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(target, "target");
        String new_url;
        Uri portal_uri;

        try {
            // A missing appConfig raises Kotlin's uninitialized-property exception, which the
            // catch at the end logs.
            if (appConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appConfig");
                throw null;
            }
            portal_uri = Uri.parse(appConfig.profile.getPortalUrl());
            new_url = url;
            // Absolute http, https and chrome URLs pass through unchanged; the prefix test is
            // case-sensitive.
            if (StringsKt.startsWith(url, "http://", false) ||
                    StringsKt.startsWith(url, "https://", false) ||
                    StringsKt.startsWith(url, "chrome://", false)) {
                // do nothing
            } else {
                String strData = portal_uri.getScheme();

                // local file support
                if ((StringsKt.startsWith(url, "/home/web", false) && Intrinsics.areEqual("content", strData))) {
                    AppLogger.forest.d("portal_url = %s", portal_uri);
                    new_url = StringsKt.replace(url, "/home/web", "content://" + context.getPackageName() + ".localfile", false);
                } else if (!StringsKt.endsWith(url, "/", false)) {
                    // strip any filenames from the URL.
                    String lastPathSegment = portal_uri.getLastPathSegment();
                    int pos;

                    if (lastPathSegment == null) {
                        pos = portal_uri.toString().length();
                    } else {
                        // lastIndexOf takes the final occurrence, so the same text earlier in the
                        // URI does not move the cut.
                        pos = portal_uri.toString().lastIndexOf(lastPathSegment);
                    }

                    String query_string = portal_uri.getQuery();
                    AppLogger.forest.d("pos = %s, segment = %s", pos, lastPathSegment);
                    String prefix = portal_uri.toString().substring(0, pos);
                    Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
                    List<String> bits = new Regex("\\?").split(prefix, 0);

                    // drop trailing empty parts
                    List parts;
                    dropEmpty: {
                        if (!bits.isEmpty()) {
                            ListIterator iterator = bits.listIterator(bits.size());
                            while (iterator.hasPrevious()) {
                                if (((String) iterator.previous()).length() != 0) {
                                    parts = CollectionsKt.take(bits, iterator.nextIndex() + 1);
                                    break dropEmpty;
                                }
                            }
                        }
                        parts = CollectionsKt.emptyList();
                    }
                    new_url = StringsKt.replace(url, "/home/web/", ((String[]) parts.toArray(new String[0]))[0], false);

                    if (query_string != null) {
                        new_url = new_url + "?" + query_string;
                    }
                } else {
                    new_url = StringsKt.replace(url, "/home/web/", portal_uri + "/", false);
                }
            }

            // "_blank" opens externally through an ACTION_VIEW intent and returns; any other
            // target, such as "downloadManager", takes the main-thread path below.
            if (Intrinsics.areEqual("_blank", target)) {
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(new_url));
                context.startActivity(intent2);
                return;
            }

            AppLogger.forest.d("new_url: %s -> %s", new_url, portal_uri.toString());
            Context context2 = context;
            // WebView calls bridge methods off the main thread, so the window work is posted to
            // the main executor.
            ContextCompat.getMainExecutor(context2).execute(new TaskRunnable3(5, this, new_url));
        } catch (Exception e) {
            AppLogger.forest.e(e);
        }
    }

    @JavascriptInterface
    public void openWebWindow(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Defaults the target to "_blank", so the URL opens through the system VIEW intent.
        openWebWindow(url, "_blank");
    }

    @JavascriptInterface
    public void openDownloadManager(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // "downloadManager" is not "_blank", so the rewritten URL goes to the main-thread task.
        openWebWindow(url, "downloadManager");
    }

    @JavascriptInterface
    public void openWebFavorites(String url, String param) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(param, "param");
        launchTask((scope, cont) -> WebViewCreatorKt.WebViewCreator(this, url, (Continuation) cont));
    }
}

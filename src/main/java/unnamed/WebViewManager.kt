/*
 * Creates browser views, gives each a numbered id and keeps them in a stack of soft references
 * whose head is treated as the top view. New views are built on the main dispatcher, wired with
 * chrome and request clients, loaded and then pushed. Closing, reordering and bringing views to
 * front look them up by id among the references not yet cleared. coroutineScope, container and
 * viewHost are lateinit and must be assigned before the methods that use them run.
 */
package unnamed

import dagger.Lazy
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.widget.FrameLayout
import com.telvovia.stb.emu.pro.R
import java.lang.ref.SoftReference
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class WebViewManager(private val config: Lazy<*>) : WebViewController {

    /**
     * Entries are pushed at the head, so the newest or most recently raised view comes first, and
     * cleared references can linger until removeFromStack drops them.
     */
    val webViewStack = ArrayDeque<SoftReference<PortalView>>()

    /**
     * Pre-incremented before use, so the first id is 1 and ids are never reused by this manager.
     */
    var webViewCounter = 0

    lateinit var coroutineScope: CoroutineScope

    lateinit var container: FrameLayout
    lateinit var viewHost: WebViewHost

    /**
     * Escapes brackets, braces and quotes first, so "a[1]" becomes "a%5B1%5D"; only an Activity
     * context is accepted, and the view is created as a non-main window.
     */
    suspend fun StatusToMime(context: Context, url: String): BrowserWebView {
        AppLogger.forest.d("createNewWindow(%s, %s)", context, url)
        // Percent-encode characters that are not allowed in a URL
        val newUrl = url
            .replace("\\[".toRegex(), "%5B")
            .replace("]".toRegex(), "%5D")
            .replace("\\{".toRegex(), "%7B")
            .replace("\\}".toRegex(), "%7D")
            .replace("\"".toRegex(), "%22")

        if (context is Activity) {
            return coroutineScope.async {
                createWebView(context, Uri.parse(newUrl), false)
            }.await()
        } else {
            throw IllegalStateException("Context is not an activity. Context + $context")
        }
    }

    suspend fun createWebView(context: Context, uri: Uri?, mainWindow: Boolean): BrowserWebView {
        AppLogger.forest.d("create web view: '%s', main window: %s", uri, mainWindow)
        // Only construction runs on Main; the apply block below runs on the caller's dispatcher
        // once withContext returns.
        return withContext(Dispatchers.Main) {
            createBrowserWebView(context, this@WebViewManager)
        }
            .apply {
                initialize(context)
                val currentWebViewId = ++webViewCounter
                webViewId = currentWebViewId
                AppLogger.forest.d("==== CREATE WEB VIEW, ID: %d ====", currentWebViewId)
                webChromeClient = WebViewChromeClient(this, this@WebViewManager, this@WebViewManager.config.get() as ConfigImpl)
                webViewClient = WebViewRequestClient(this)
                settings.cacheMode = WebSettings.LOAD_DEFAULT

                setBackgroundColorId(R.color.transparent)
                // A null uri loads about:blank.
                if (uri != null) {
                    openWindow(uri)
                } else {
                    val uri = Uri.parse("about:blank")
                    openWindow(uri)
                }

                // Pushed last, so the new view becomes the top only after its clients are set and
                // loading has begun.
                webViewStack.push(SoftReference(this))
                AppLogger.forest.d("web view created, id: %s", currentWebViewId)
            }
    }

    fun getCoroutineScopeOrNull() = coroutineScope

    /**
     * Returns null if the stack is empty or the head reference was cleared; it does not fall back
     * to the next entry.
     */
    fun getTopWebView() = webViewStack.peek()?.get()

    fun findWebViewById(webViewId: Int) = getAliveWebViews()
        .find { (it as BrowserWebView).webViewId == webViewId }

    fun getAliveWebViews() = webViewStack.mapNotNull { it.get() }

    /**
     * Unknown ids do nothing; otherwise the view is removed, destroyed, and whichever live view is
     * then on top is raised.
     */
    fun closeWebView(webViewId: Int) {
        coroutineScope.launch(Dispatchers.Main) {
            findWebViewById(webViewId)?.let { view ->
                removeFromStack(view)
                container.removeView(view as BrowserWebView)
                view.destroy()
                (getTopWebView() as? BrowserWebView)?.bringToFront()
            }
        }
    }

    // Drops the given view and every reference that has already been cleared
    fun removeFromStack(webView: PortalView) {
        // Example: with the stack [A, cleared, B], removing A leaves [B].
        webViewStack.iterator().let { iter ->
            while (iter.hasNext()) {
                val item = iter.next().get()
                if (item != null && item != webView) continue
                iter.remove()
            }
        }
    }

    fun setTopWebView(webView: PortalView) {
        val webViewId = (webView as BrowserWebView).webViewId
        AppLogger.forest.d("setTopWebView: %d", webViewId)

        // If no live view has this id, nothing is reordered or raised; the lock makes the removal
        // and the push one step for other code locking on the stack.
        findWebViewById(webViewId)?.also { view ->
            synchronized(webViewStack) {
                removeFromStack(view)
                webViewStack.push(SoftReference(view))
            }

            coroutineScope.launch(Dispatchers.Main) {
                (view as BrowserWebView).bringToFront()
            }
        }
    }

    /**
     * Switches on textEditorMode at once, then requests the soft keyboard 250 ms later; with no
     * live top view it does nothing.
     */
    fun showKeyboard() {
        AppLogger.forest.d("showKeyboard()")
        getTopWebView()?.let { view ->
            val webView = view as BrowserWebView
            webView.textEditorMode = true
            webView.postDelayed({
                val inputMethodManager =
                    webView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(webView, InputMethodManager.SHOW_IMPLICIT)
            }, 250L)
        }
    }
}

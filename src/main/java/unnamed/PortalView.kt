package unnamed

import android.content.Context
import android.webkit.WebView

/**
 * A WebView of the portal browser: the window stack of [WebViewManager] holds these, each known by
 * its id ([ChromaKeyPlayerHolder.webViewId]).
 */
abstract class PortalView(context: Context) : WebView(context, null, 0), ChromaKeyPlayerHolder

package unnamed

import com.telvovia.stbemu.activities.MainActivity
import java.lang.ref.SoftReference
import java.util.Optional

/** Hands out the main screen's current player and its active portal web view while it lives. */
class UiManagerImpl : UiManager {
    /** Set by MainActivity.onCreate. */
    var activityRef: SoftReference<MainActivity>? = null

    private fun activity(): Optional<MainActivity> = Optional.ofNullable(activityRef?.get())

    /** The current player (a Player) of the main screen. */
    fun playerControl(): Optional<Any> = activity().map { it.player }

    /** The main screen's active portal web view (a BrowserWebView). */
    fun browserControl(): Optional<Any> =
        activity().map { (it.webViewManager as WebViewManagerImpl).activeWebView() }
}

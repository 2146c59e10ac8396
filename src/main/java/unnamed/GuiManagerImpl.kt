package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import javax.inject.Provider

/**
 * Shows the main screen's overlays in the overlay container and hides them again once the
 * controls display timeout has passed without a touch or key (the timeout comes from the
 * settings; at least one second).
 */
class GuiManagerImpl(@JvmField val settingsProvider: Provider<*>) : GuiManager, ListUpdater {
    lateinit var fragmentManager: FragmentManager
    lateinit var overlayContainer: FrameLayout
    lateinit var transition: OverlayTransition

    @JvmField
    val overlays: MutableList<Overlay> = ArrayList()

    /** How long overlays stay shown, in milliseconds; 0 until first read from the settings. */
    @JvmField
    var timeout: Int = 0

    var currentOverlay: Overlay? = null
        private set

    private val handler = Handler(Looper.getMainLooper())
    private val hideTask = Runnable { hideAll(true) }

    val isShown: Boolean
        get() = overlayContainer.visibility == View.VISIBLE

    fun showOverlay(overlay: Overlay, animate: Boolean) {
        AppLogger.forest.d("showOverlay(%s, %s)", overlay, animate)
        val previous = currentOverlay
        if (previous != null && previous !== overlay) {
            previous.detach(this)
        }
        currentOverlay = overlay
        overlay.attach(this)
        transition.show(overlayContainer, animate)
        restartTimer()
    }

    fun hideAll(animate: Boolean) {
        AppLogger.forest.d("hideAll(%s)", animate)
        handler.removeCallbacks(hideTask)
        transition.hide(overlayContainer, animate)
    }

    /** A touch shows the current overlay again, or keeps it shown for another timeout. */
    fun onScreenTouched() {
        val overlay = currentOverlay ?: return
        if (!isShown) {
            transition.show(overlayContainer, true)
            AppLogger.forest.d("overlay %s shown on touch", overlay)
        }
        restartTimer()
    }

    fun restartTimer() {
        if (timeout <= 0) {
            val settings = (settingsProvider.get() as SettingsRepositoryImpl).settings
            timeout = maxOf(MIN_TIMEOUT, settings.controlsDisplayTimeout)
        }
        handler.removeCallbacks(hideTask)
        handler.postDelayed(hideTask, timeout.toLong())
    }

    /** Rebuilds the current overlay, so it shows what changed (a player or profile switch). */
    override fun update(animate: Boolean) {
        val overlay = currentOverlay ?: return
        showOverlay(overlay, animate)
    }

    companion object {
        const val MIN_TIMEOUT = 1000
    }
}

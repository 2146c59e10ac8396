/*
 * Hides the system bars each time insets are dispatched to the view. It then lets the view apply
 * the insets just as it would without this listener.
 */
package unnamed

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Keeps the system bars hidden whenever the window's insets change. */
class WindowInsetsListener(private val controller: WindowInsetsControllerCompat) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        controller.hide(WindowInsetsCompat.Type.systemBars())
        return view.onApplyWindowInsets(insets)
    }
}

package unnamed

import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * Each tick of the host-not-found dialog's timer checks the portal again, unless the check of an
 * earlier tick still waits for the host.
 */
class AwaitPortalCheckConsumer(private val dialog: HostNotFoundDialog, private val kind: Int) : Consumer<Any> {
    private val checking = AtomicBoolean(false)

    override fun accept(tick: Any) {
        if (!checking.compareAndSet(false, true)) {
            return
        }
        dialog.lifecycleScope.launch {
            try {
                dialog.HostNotFoundCoroutine()
            } finally {
                checking.set(false)
            }
        }
    }
}

package unnamed

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.SurfaceHolder

/** Follows the player's surface: attaches it when it appears and detaches it when it goes. */
class SurfaceCallback(private val player: BasePlayer) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        AppLogger.forest.d("surfaceCreated(%s)", holder)
        // A holder may report its surface created before it hands one out.
        holder.surface?.let { player.attachSurface(it) }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        player.onSurfaceChanged(holder, format, width, height)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        AppLogger.forest.d("surfaceDestroyed(%s)", holder)
        player.detachSurface()
    }
}

/** Registers the player's surface callback on a holder. */
class SurfaceHolderInitializer(private val player: BasePlayer) : (SurfaceHolder) -> Unit {
    override fun invoke(holder: SurfaceHolder) {
        holder.addCallback(player.mSurfaceCallback)
    }
}

/** Removes the player's surface callback from the holder of its current surface view. */
class SurfaceCallbackDetacher(private val player: BasePlayer) : (SurfaceHolder) -> Unit {
    override fun invoke(holder: SurfaceHolder) {
        holder.removeCallback(player.mSurfaceCallback)
    }
}

/** Removes the player's surface callback from a given holder. */
class SurfaceCallbackRemover(private val player: BasePlayer) : (SurfaceHolder) -> Unit {
    override fun invoke(holder: SurfaceHolder) {
        holder.removeCallback(player.mSurfaceCallback)
    }
}

/** Clears a surface, so the last frame of a stopped stream does not stay on screen. */
object SurfaceClearer : (SurfaceHolder) -> Unit {
    override fun invoke(holder: SurfaceHolder) {
        if (holder.surface?.isValid != true) {
            return
        }
        try {
            val canvas = holder.lockCanvas() ?: return
            canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR)
            holder.unlockCanvasAndPost(canvas)
        } catch (e: IllegalStateException) {
            // The surface is held by a decoder: it is cleared when the decoder lets it go.
            AppLogger.forest.w(e, "Cannot clear surface")
        } catch (e: IllegalArgumentException) {
            AppLogger.forest.w(e, "Cannot clear surface")
        }
    }
}

/** Work that a player posts to the main thread; kind 28 clears the surface after a stop. */
class ScheduledAction(private val player: BasePlayer, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            28 -> player.clearSurface()
            else -> AppLogger.forest.w("Unknown scheduled action %d", kind)
        }
    }
}

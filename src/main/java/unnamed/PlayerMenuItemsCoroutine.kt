/*
 * Builds one QuickMenuItem per entry in MediaPlayerHelperImpl.players, without suspending. Each
 * item carries the player's name, a hint string formatted with that name, whether its map key
 * equals the current playerId, and a QuickMenuLaunchAction bound to the entry. invoke creates a
 * fresh instance and runs it at label 0.
 */
package unnamed

import android.content.Context
import com.telvovia.stb.emu.pro.R
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import kotlin.coroutines.Continuation

class PlayerMenuItemsCoroutine(private val activity: ActivityQuickMenu, c: Continuation<Any?>?) : SuspendLambda(1, c), Function1<Continuation<Any?>, Any?> {
    internal var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        // Nothing here suspends, so label 0 is the only valid state.
        if (this.label != 0) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        KotlinIntrinsics.throwOnFailure(result)
        val playerId = (this.activity.getMediaPlayerHelper() as MediaPlayerHelperImpl).playerId
        this.activity.getMediaPlayerHelper()
        val playerMap = MediaPlayerHelperImpl.players
        val context: Context = this.activity
        return playerMap.entries.map { entry ->
            val name = (entry.value as ActivityEntry).playerName
            val description = context.getString(R.string.msg_player_hint, (entry.value as ActivityEntry).playerName)
            // Map keys are unique, so at most one item is selected; if playerId matches no key,
            // none is.
            val selected = entry.key == playerId
            val clickAction = QuickMenuLaunchAction(this.activity, entry)
            return@map QuickMenuItem(name, description, selected, clickAction)
        }
    }

    override fun invoke(p1: Continuation<Any?>): Any? {
        val coroutine = PlayerMenuItemsCoroutine(this.activity, p1)
        return coroutine.invokeSuspend(Unit)
    }
}

package unnamed

import kotlin.ResultKt
import android.content.Context
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import kotlin.coroutines.Continuation

/**
 * Builds one quick-menu item per entry of PlayerHelperImpl.players, in the map's iteration order,
 * and returns the list directly without suspending.
 */
class PlayerMenuItemsCoroutine(private val activity: ActivityQuickMenu, c: Continuation<Any?>?) : SuspendLambda(1, c), Function1<Continuation<Any?>, Any?> {
    internal var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        if (this.label != 0) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        ResultKt.throwOnFailure(result)
        val playerId = (this.activity.playerHelper() as PlayerHelperImpl).playerId
        this.activity.playerHelper()
        val playerMap = PlayerHelperImpl.players
        val context: Context = this.activity
        return playerMap.entries.map { entry ->
            val name = (entry.value as PlayerInfo).name
            val description = context.getString(R.string.msg_player_hint, (entry.value as PlayerInfo).name)
            // Only the entry whose key equals the current playerId is marked selected, so at most
            // one item is selected.
            val selected = entry.key == playerId
            val clickAction = QuickMenuLaunchAction(this.activity, entry)
            return@map QuickMenuItem(name, description, selected, clickAction)
        }
    }

    /**
     * A fresh instance is built per call so each run starts from label 0.
     */
    override fun invoke(p1: Continuation<Any?>): Any? {
        val coroutine = PlayerMenuItemsCoroutine(this.activity, p1)
        return coroutine.invokeSuspend(Unit)
    }
}

/*
 * Starts KeymapActivity through an explicit intent built on the drawer adapter's context.
 */
package unnamed

import android.content.Intent
import com.telvovia.stbemu.keymap.KeymapActivity

/** Drawer item 3: opens the key maps. */
class OpenKeyMapsAction(private val owner: DrawerListAdapter) : () -> Unit {
    override fun invoke() {
        owner.context.startActivity(Intent(owner.context, KeymapActivity::class.java))
    }
}

/*
 * Accepts a silent flag on MainActivity and performs no action.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity

fun MainActivity.MainSilentCoroutine(silent: Boolean) {}

/*
 * Builds two messages with n75.a from the owner's list, using 2 and then 1. It sends them to a
 * messenger, but only when the uo1.a registry has an instance whose a.b() is true. Each message
 * goes through owner.b when that is set. If sending raises RemoteException, or there is no
 * messenger yet, the message is offered to the owner.c queue instead.
 */
package unnamed

import android.os.Message
import android.os.RemoteException
import android.util.Log

internal class SessionMessageDispatcher(private val owner: n75, private val messages: List<Message>) {

    suspend operator fun invoke() {
        val crashlyticsInstances = uo1.a.b()
        if (crashlyticsInstances.isEmpty()) return
        val instances = crashlyticsInstances.values
        if (instances.isEmpty()) return
        // Messages are only sent when at least one subscriber has collection enabled
        val hasEnabled = instances.any { it.a.b() }
        if (!hasEnabled) return
        val message2 = n75.a(owner, messages, 2)
        val message1 = n75.a(owner, messages, 1)
        val sequence = ib0.H1(ib0.u1(vl0.G0(arrayOf(message2, message1))), ql0(2))

        for (msg in sequence) {
            // The messenger is read again for each message, so one set during the loop is used for
            // the messages that remain.
            val messenger = owner.b
            val queue = owner.c
            if (messenger != null) {
                try {
                    messenger.send(msg)
                } catch (e: RemoteException) {
                    Log.w("SessionLifecycleClient", "Unable to deliver message: " + msg.what, e)
                    val offered = queue.offer(msg)
                    if (offered) {
                        queue.size
                    }
                }
            } else {
                // No service connection yet, keep the message for later delivery
                val offered = queue.offer(msg)
                if (offered) {
                    queue.size
                }
            }
        }
    }
}

/*
 * Runs the recommendation service once over more profiles than cards, and checks the posted
 * notifications. It checks how many are posted, the title of the first card, and which profile
 * that card's intent opens.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.telvovia.stbemu.services.UpdateRecommendationsService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The recommendation refresh posts one card per profile, at most three, each opening its profile. */
@RunWith(RobolectricTestRunner::class)
class RecommendationCardsTest {
    @Test
    fun oneCardPerProfileUpToThree() {
        val profiles = ComponentHolder.component.profileRepositoryProvider.get()
        val first = profiles.all[0]
        // Three copies of the first profile are saved beside it, each with id 0 and its own uuid
        // and name; the refresh must still post only three cards.
        repeat(3) { i -> profiles.save(first.toBuilder().id(0).uuid("uuid-$i").name("Extra $i").build()) }

        // onHandleIntent is called directly, so the refresh runs synchronously on the test thread.
        Robolectric.buildService(UpdateRecommendationsService::class.java).create().get().onHandleIntent(Intent())

        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        assertEquals(3, manager.allNotifications.size)
        // The first card has tag "stbemu_notification_1" and id 0, and is titled with the first
        // profile's name.
        val card = manager.getNotification("stbemu_notification_1", 0)
        assertEquals(profiles.all[0].name, card.extras.getString(Notification.EXTRA_TITLE))
        val opened = shadowOf(card.contentIntent).savedIntents.last()
        // The default of -1 makes a missing profile-id extra fail the comparison.
        assertEquals(profiles.all[0].id, opened.getLongExtra("profile-id", -1))
    }
}

/*
 * Sends boot-completed broadcasts to BootReceiver under the app's own Application, so the
 * receiver's settings come from the injected component and the tests change them through that
 * component's settings repository. The main activity should start only with autostart on. A
 * repeating alarm for the recommendations service should be set only on a TV with recommendations
 * enabled.
 */
package unnamed

import android.app.AlarmManager
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.receiver.BootReceiver
import com.telvovia.stbemu.services.UpdateRecommendationsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Boot completed, through the app's injection: autostart by the setting, recommendations on a TV. */
@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The settings are fetched through the provider on every access rather than held by the test.
     */
    private val settings get() = (ComponentHolder.component.settingsRepositoryProvider.get() as SettingsRepositoryImpl).settings

    @Before
    fun forgetUiMode() {
        // TvDeviceCache keeps the result of the TV check, and clearing it makes the next boot read
        // the UI mode this test sets.
        TvDeviceCache.isTvDevice = null
    }

    private fun boot() = BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

    private fun nextAlarm() = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()

    @Test
    fun startsMainActivityOnlyWhenAutoStartIsOn() {
        settings.isAutoStartOnBoot = true
        boot()
        // nextStartedActivity also removes the intent it returns, so the null after the second
        // boot reflects that boot alone.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        settings.isAutoStartOnBoot = false
        boot()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun schedulesTheRecommendationRefreshOnATv() {
        settings.isAutoStartOnBoot = false
        settings.isUseRecommendationService = true
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)

        boot()

        val alarm = nextAlarm()!!
        // 1800000 ms is a repeat interval of 30 minutes.
        assertEquals(1800000L, alarm.interval)
        val operation = shadowOf(alarm.operation)
        // The alarm's PendingIntent is expected to start a service, not an activity or a
        // broadcast.
        assertTrue(operation.isServiceIntent)
        assertEquals(UpdateRecommendationsService::class.java.name, operation.savedIntent.component?.className)
    }

    @Test
    fun schedulesNothingOffATvOrWhenRecommendationsAreOff() {
        settings.isAutoStartOnBoot = false
        settings.isUseRecommendationService = true
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_NORMAL)
        boot()
        assertNull(nextAlarm())

        // The earlier boot cached a non-TV result, so the cache is cleared again before the switch
        // to TV mode can be seen.
        TvDeviceCache.isTvDevice = null
        settings.isUseRecommendationService = false
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        boot()
        assertNull(nextAlarm())
    }
}

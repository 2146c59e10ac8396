/*
 * These tests call BackgroundJobService.onHandleWork directly, on a service whose lifecycleHandler
 * reports the app as visible. The static visibilityCheckPending flag, guarded by LOCK, is shared
 * with the test. If it stays true through the wait, the work marks the app invisible and clears
 * the flag. If another thread clears it and notifies LOCK, the app stays visible. Each test sets
 * the flag before calling, because its value outlives a test.
 */
package com.telvovia.stbemu.platform

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.LifecycleHandler

/** The background check queued on pause: no resume in time means the app went to the background. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundJobServiceTest {
    private fun serviceWithVisibleApp(): Pair<BackgroundJobService, LifecycleHandler> {
        val handler = LifecycleHandler().apply { appVisible = true }
        // Returns the handler along with the service, so that tests can read appVisible
        // afterwards.
        return BackgroundJobService().apply { lifecycleHandler = handler } to handler
    }

    @Test
    fun noResumeWithinTheDelayMarksTheAppInvisible() {
        val (service, handler) = serviceWithVisibleApp()
        BackgroundJobService.visibilityCheckPending = true

        service.onHandleWork(Intent())

        assertFalse(handler.appVisible)
        assertFalse(BackgroundJobService.visibilityCheckPending)
    }

    @Test
    fun aResumeDuringTheWaitKeepsTheAppVisible() {
        val (service, handler) = serviceWithVisibleApp()
        BackgroundJobService.visibilityCheckPending = true
        // The sleep of 100 ms lets onHandleWork start waiting first.
        Thread {
            Thread.sleep(100)
            // notifyAll needs LOCK's monitor, and Kotlin reaches it only through a cast to Object.
            synchronized(BackgroundJobService.LOCK) {
                BackgroundJobService.visibilityCheckPending = false
                (BackgroundJobService.LOCK as Object).notifyAll()
            }
        }.start()

        service.onHandleWork(Intent())

        assertTrue(handler.appVisible)
    }
}

/*
 * Creates MainService with Robolectric, then polls while idling the main looper until the service
 * shadow records a foreground notification, and checks its id; reading once right after create
 * could find none yet.
 */
package com.transsion.healthlife.service

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The main service starts: the device side found through ServiceLoader puts it in the foreground
// with the step notification.
@RunWith(RobolectricTestRunner::class)
class MainServiceTest {

    @Test
    fun startsInTheForegroundWithTheStepNotification() {
        // Only create runs, and isRunning is already true by then.
        val service = Robolectric.buildService(MainService::class.java).create().get()
        assertTrue(MainService.isRunning)

        val shadow = shadowOf(service)
        val deadline = System.currentTimeMillis() + 5000
        while (shadow.lastForegroundNotification == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // 8193 is also the id HealthReceiverTest uses for the step notification.
        assertEquals(8193, shadow.lastForegroundNotificationId)
    }
}

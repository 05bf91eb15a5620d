/*
 * Exercises the boot and alarm receivers. BootReceiver is called by hand and the broadcast it
 * sends is read back. HealthReceiver is reached with explicit broadcasts, and its effects are
 * polled with waitFor because its work finishes off the main thread: the component enabled state,
 * the removed notification and the finished async result.
 */
package com.transsion.healthlife.service

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HealthReceiverTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls for up to five seconds, idling the main looper between checks; on timeout it returns
     * without failing.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    // Boot: BootReceiver hands the boot on to HealthReceiver.
    @Test
    fun bootIsHandedOnToHealthReceiver() {
        // onReceive is called directly, so the broadcast it sends is only recorded by Robolectric
        // for the check below.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        // single fails if the health action was sent zero times or more than once.
        val sent = shadowOf(app).broadcastIntents.single { it.action == "com.transsion.common.HEALTH_ACTION" }
        assertEquals(HealthReceiver::class.java.name, sent.component!!.className)
    }

    // Once the system reports its own boot, the app's boot receiver is switched off.
    @Test
    fun kolunBootSwitchesOffTheBootReceiver() {
        val boot = ComponentName(app, BootReceiver::class.java)
        // setClass makes the broadcast explicit to HealthReceiver.
        app.sendBroadcast(Intent("com.transsion.common.KOLUN_BOOT_COMPLETE_ACTION").setClass(app, HealthReceiver::class.java))

        waitFor { app.packageManager.getComponentEnabledSetting(boot) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(boot))
    }

    // The hourly alarm takes down a step notification that was not shown today, and holds its
    // broadcast open until that work is done.
    @Test
    fun hourlyAlarmClearsAStaleStepNotification() {
        val manager = app.getSystemService(NotificationManager::class.java)
        // Posts a notification under the step notification's id so the alarm has one to take down.
        manager.notify(8193, Notification())
        // The HealthReceiver registered at runtime is looked up, so its shadow can later report
        // whether it went async.
        val receiver = shadowOf(shadowOf(app).registeredReceivers.single { it.broadcastReceiver is HealthReceiver }.broadcastReceiver)

        app.sendBroadcast(Intent("com.transsion.common.AlarmReceiver").setClass(app, HealthReceiver::class.java))

        waitFor { shadowOf(manager).getNotification(8193) == null }
        assertNull(shadowOf(manager).getNotification(8193))
        // wentAsync means goAsync was called; the original pending result's future completes only
        // once finish is called on it.
        assertTrue(receiver.wentAsync())
        waitFor { shadowOf(receiver.originalPendingResult).future.isDone }
        assertTrue(shadowOf(receiver.originalPendingResult).future.isDone)
    }
}

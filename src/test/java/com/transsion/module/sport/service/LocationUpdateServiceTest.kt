/*
 * Builds LocationUpdateService under Robolectric, binds with the intent extra its binder needs,
 * and drives a record through LocalServiceBinder. The first test starts a record, sends a start
 * command, and then reads the last foreground notification. It then sends the state-change
 * broadcast twice, idling the main looper after each so the receiver has run before the state is
 * read. The second test checks that a repeated startRecord keeps the record already running. Each
 * test destroys the service and idles the looper at the end.
 */
package com.transsion.module.sport.service

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.transsion.module.sport.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A workout runs in this foreground service: its notification shows the workout, and the
// notification's pause button pauses and resumes the record.
@RunWith(RobolectricTestRunner::class)
class LocationUpdateServiceTest {

    @Test
    fun theNotificationShowsAndPausesTheWorkout() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LocationUpdateService::class.java).putExtra("LocationUpdateService", "")
        val controller = Robolectric.buildService(LocationUpdateService::class.java, intent).create()
        // onBind is called directly with the same intent, and the result is cast to the service's
        // own binder so the test can start records.
        val binder = controller.get().onBind(intent) as LocalServiceBinder
        // The record is started before the start command, so the notification read next belongs to
        // a record with no distance yet.
        binder.startRecord(1, 60f, null)
        controller.startCommand(0, 1)
        val notification = shadowOf(controller.get()).lastForegroundNotification
        // Inflates the notification's RemoteViews into a throwaway parent so its text views can be
        // read.
        val shown = notification.contentView.apply(app, FrameLayout(app))
        // No location has arrived, so the distance reads 0.00 with the km unit.
        assertEquals(
            app.getString(R.string.sport_motion_distance_desc) + " 0.00 " + app.getString(R.string.common_km),
            shown.findViewById<TextView>(R.id.tv_distance).text.toString()
        )

        // The same action and extra as the notification's button; value 1 is sent for each toggle.
        val pause = Intent("com.transsion.healthlife.motion_notify_action")
            .putExtra("com.transsion.healthlife.extra_key_state_change", 1)
        app.sendBroadcast(pause)
        shadowOf(Looper.getMainLooper()).idle()
        // The same broadcast sent twice gives 2 and then 3, so the resulting state depends on the
        // one before it.
        assertEquals(2, binder.state)
        app.sendBroadcast(pause)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, binder.state)
        // Destroyed and idled so the foreground service and its receiver are gone before the next
        // test.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSecondStartKeepsTheRunningWorkout() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LocationUpdateService::class.java).putExtra("LocationUpdateService", "")
        val controller = Robolectric.buildService(LocationUpdateService::class.java, intent).create()
        val binder = controller.get().onBind(intent) as LocalServiceBinder
        binder.startRecord(1, 60f, null)
        // Kept so the second startRecord can be checked to leave this same object in place.
        val running = binder.record
        binder.startRecord(1, 60f, null)
        assertSame(running, binder.record)
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

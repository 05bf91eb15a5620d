/*
 * Starts OutScreenIntentActivity with the home-open action, then reads Robolectric's record of
 * started activities to check the launched intent and that the hand-off activity finished itself.
 */
package com.transsion.healthlife.appwidget.view

import android.content.Intent
import com.transsion.healthlife.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A widget's "open the app" click goes through the tab-switch provider to the home screen's first
// page, and the hand-off screen closes.
@RunWith(RobolectricTestRunner::class)
class OutScreenIntentActivityTest {

    @Test
    fun theHomeClickOpensTheFirstPageOfTheHomeScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), OutScreenIntentActivity::class.java)
            .setAction("com.transsion.healthlife.widgetClick.OpenApp_home")
        // Only create is run, so the launch and the finish must both happen in onCreate.
        val activity = Robolectric.buildActivity(OutScreenIntentActivity::class.java, intent).create().get()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // A default of -1 makes a missing index extra fail instead of reading as page 0.
        assertEquals(0, started.getIntExtra("index", -1))
        assertTrue(activity.isFinishing)
    }
}

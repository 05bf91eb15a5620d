package com.transsion.healthlife.view

import android.os.Looper
import android.view.View
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.ActivityUtil
import com.transsion.common.global.InitTasks
import com.transsion.module.mine.view.activity.GuideActivity
import com.zaidothman.tecnowatch2.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A2: the launcher screen. A returning user goes on to the home screen once start-up is done, and
// the home screen opens; on first use the guide's button opens GuideActivity.
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    // Runs the main looper, with its clock moving, until the condition holds.
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun returningUserGoesToTheHomeScreen() {
        runBlocking { DataStoreUtil.input(app, "first_use", false) }
        InitTasks.busyState.value = true
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)

        // The home screen that intent opens shows its first page
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        assertEquals(0, home.get().binding.viewBottom.currentItem)
        home.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstUseOpensTheGuide() {
        runBlocking { DataStoreUtil.input(app, "first_use", true) }
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

        waitFor { activity.findViewById<View>(R.id.cv_welcome)?.hasOnClickListeners() == true }
        activity.findViewById<View>(R.id.cv_welcome).performClick()
        assertEquals(GuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    // The welcome screen closes under the home screen it opened; the home screen stays tracked.
    @Test
    fun theHomeScreenStaysTrackedWhenTheWelcomeScreenUnderItCloses() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()

        welcome.destroy()

        assertTrue(ActivityUtil.activities.any { it.get() === home.get() })
        home.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

package com.transsion.module.health.view.fragment

import android.os.Looper
import com.transsion.common.flutter.CustomFlutterActivity
import com.transsion.healthlife.view.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The health page on the home screen: its sport row turns to the sport tab, and a tap on the weight
// chart opens the weight page.
@RunWith(RobolectricTestRunner::class)
class HealthFragmentTest {

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun healthPage(activity: MainActivity): HealthFragment {
        waitFor { activity.supportFragmentManager.fragments.any { it is HealthFragment && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is HealthFragment } as HealthFragment
    }

    @Test
    fun theSportRowTurnsToTheSportTab() {
        // The app's start-up tasks, which track the activity on top, run first
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        healthPage(activity).mBinding.sportRow1.performClick()

        waitFor { activity.binding.viewBottom.currentItem == 1 }
        assertEquals(1, activity.mCurrentItemId)
        assertEquals(1, activity.binding.viewBottom.currentItem)
    }

    @Test
    fun theWeightChartOpensTheWeightPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        healthPage(activity).mBinding.weightCard.chart.performClick()

        waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == CustomFlutterActivity::class.java.name }
        assertEquals(CustomFlutterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

package com.transsion.module.health.view.fragment

import android.os.Looper
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.WatchBloodOxygenEntity
import com.transsion.common.flutter.CustomFlutterActivity
import com.transsion.healthlife.view.MainActivity
import com.transsion.module.health.R
import com.transsion.module.health.view.ExercisePlanFragment
import com.transsion.module.health.view.activity.BloodOxygenDataActivity
import com.transsion.module.health.view.activity.HeartRateAboutActivity
import com.transsion.module.health.view.activity.SleepAboutActivity
import health.databinding.BloodOxyCardBinding
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// The health page on the home screen: its sport row turns to the sport tab, a tap on the weight
// chart opens the weight page, it holds the plan card, the blood oxygen card shows the watch's
// stored reading and opens its chart, without readings the heart rate and sleep cards open their
// explainers, the rings open the guide once it was closed twice, the menstrual card lays out the month the Flutter module hands over, and a saved
// workout refreshes the activity rings.
@RunWith(RobolectricTestRunner::class)
class HealthFragmentTest {

    private lateinit var controller: ActivityController<MainActivity>

    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get()
    }

    // The page's collectors of the app-wide flows end with the screen; a collector left behind
    // would hold those flows' later emits
    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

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
        val activity = start()
        healthPage(activity).mBinding.sportRow1.performClick()

        waitFor { activity.binding.viewBottom.currentItem == 1 }
        assertEquals(1, activity.mCurrentItemId)
        assertEquals(1, activity.binding.viewBottom.currentItem)
    }

    @Test
    fun theWeightChartOpensTheWeightPage() {
        val activity = start()
        healthPage(activity).mBinding.weightCard.chart.performClick()

        waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == CustomFlutterActivity::class.java.name }
        assertEquals(CustomFlutterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun holdsThePlanCardAndTheBloodOxygenCardShowsTheWatchReading() {
        val db = HealthDataBase.getInstance()
        db.getWatchBloodOxygenDao().deleteAll()
        db.getPhoneBloodOxygenBaseDao().deleteAll()
        db.getWatchBloodOxygenDao().save(WatchBloodOxygenEntity(System.currentTimeMillis(), 97, "AA:BB"))

        val activity = start()
        val page = healthPage(activity)
        assertTrue(page.childFragmentManager.findFragmentById(R.id.plan_fragment) is ExercisePlanFragment)
        val card = page.mBinding.bloodOxyCard as BloodOxyCardBinding
        waitFor { card.titleText.text.startsWith("97") }
        assertTrue(card.titleText.text.startsWith("97"))

        card.root.performClick()
        assertEquals(BloodOxygenDataActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        db.getWatchBloodOxygenDao().deleteAll()
    }

    @Test
    fun aSavedWorkoutRefreshesTheRings() {
        val page = healthPage(start())
        waitFor { page.viewModel.threeCircleData.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val shown = page.viewModel.threeCircleData.value

        runBlocking {
            HealthDataBase.getInstance().getMotionRecordDao().insert(MotionRecordEntity(0).apply {
                mStartTime = System.currentTimeMillis() - 600_000L
                mEndTime = mStartTime + 300_000L
                mDurationInSecond = 300
            })
        }
        waitFor { page.viewModel.threeCircleData.value !== shown }
        assertNotSame(shown, page.viewModel.threeCircleData.value)
    }

    @Test
    fun withoutReadingsTheHeartRateAndSleepCardsOpenTheirExplainers() {
        val db = HealthDataBase.getInstance()
        db.getWatchHeartRateDao().deleteAll()
        db.getPhoneHeartRateDao().deleteAll()
        db.getWatchSleepDao().deleteAll()

        val activity = start()
        val page = healthPage(activity)
        waitFor { page.viewModel.sleepTime.value != null }

        page.mBinding.heartRateCard.root.performClick()
        assertEquals(HeartRateAboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        page.mBinding.sleepCard.root.performClick()
        val sleep = shadowOf(activity).nextStartedActivity
        assertEquals(SleepAboutActivity::class.java.name, sleep.component!!.className)
        assertEquals(false, sleep.getBooleanExtra("device_connect", true))
    }

    @Test
    fun theMenstrualCardShowsTheMonthAndPointsAtTheFertileDay() {
        val page = healthPage(start())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.viewModel.menstrualCardStatus.value = 2
        page.viewModel.menstrualList.value = List(28) { if (it == 13) 5 else if (it < 5) 1 else 0 }

        val days = page.mBinding.menstrualLayout.recyclerList
        waitFor { page.viewModel.isThreeCircleVisible.value == true }
        assertEquals(28, days.adapter!!.itemCount)
        assertEquals(13.5f / 28, page.viewModel.progress.value!!, 0.001f)
    }

    @Test
    fun theRingsOpenTheGuideOnceAfterTwoClosesAndMarkItSeen() {
        val activity = start()
        val app = activity.application
        runBlocking {
            DataStoreUtil.input(app, "close_three_circle_guide_count", 2)
            DataStoreUtil.input(app, "has_seen_three_circle_guide", false)
        }
        val page = healthPage(activity)
        page.mBinding.threeCircle.root.performClick()

        waitFor { runBlocking { DataStoreUtil.output(app, "has_seen_three_circle_guide", false) } }
        assertTrue(runBlocking { DataStoreUtil.output(app, "has_seen_three_circle_guide", false) })
        assertEquals(CustomFlutterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

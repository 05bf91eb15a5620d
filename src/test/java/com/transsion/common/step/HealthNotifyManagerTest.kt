package com.transsion.common.step

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.R
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.StepEntity
import com.transsion.common.db.entity.ThreeCircleGoalEntity
import com.transsion.common.db.entity.WatchStepListEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

// The status-bar step notification and the daily goal reminders.
@RunWith(RobolectricTestRunner::class)
class HealthNotifyManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val todayStart = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Before
    fun setUp() {
        HealthDataBase.getInstance().getThreeCircleGoalDao().insert(ThreeCircleGoalEntity(todayStart, 5000, 300, 30))
    }

    private fun awaitNotification(id: Int): Notification? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            notifications.getNotification(id)?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun todaysStepsArePostedWithTheirShareOfTheGoal() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        HealthDataBase.getInstance().getStepDao().insert(StepEntity(todayStart, 1250))

        HealthNotifyManager.sendTodayTotalNotify(app, 1250)

        val notification = awaitNotification(8193)
        assertNotNull(notification)
        assertEquals("health_notification", notification!!.channelId)
        val view = notification.contentView.apply(app, FrameLayout(app))
        assertEquals("1250", view.findViewById<TextView>(R.id.tvStepNum).text.toString())
        assertEquals("25%", view.findViewById<TextView>(R.id.tvPercent).text.toString())
    }

    @Test
    fun noStepNotificationWithoutActivityRecognition() {
        HealthNotifyManager.sendTodayTotalNotify(app, 1250)

        assertNull(awaitNotification(8193))
    }

    @Test
    fun allGoalsReachedAlsoSilencesTheSingleGoalReminders() {
        val now = System.currentTimeMillis()
        runBlocking { HealthNotifyManager.sendThreeCircleNotify(app, "all", now) }
        assertNotNull(awaitNotification(8196))
        app.getSystemService(NotificationManager::class.java).cancelAll()

        runBlocking { HealthNotifyManager.sendThreeCircleNotify(app, "steps", now) }

        assertNull(notifications.getNotification(8196))
        assertTrue(runBlocking { HealthNotifyManager.hasSendNotify(app, "calories") })
    }

    @Test
    fun aLateReminderFromYesterdayLeavesTodaysGoalToNotify() {
        app.getSystemService(NotificationManager::class.java).cancelAll()
        runBlocking { DataStoreUtil.input(app, "health_last_notify_durations", 0L) }
        runBlocking { HealthNotifyManager.sendThreeCircleNotify(app, "durations", todayStart - 3_600_000L) }

        runBlocking { HealthNotifyManager.sendThreeCircleNotify(app, "durations", System.currentTimeMillis()) }

        assertNotNull(awaitNotification(8196))
    }

    // A watch day with no hourly steps yet leaves the phone's finished hours in the combined total.
    @Test
    fun phoneStepsCountWhenTodaysWatchListIsEmpty() {
        HealthDataBase.getInstance().getStepDao().insert(StepEntity(todayStart, 1200))
        HealthDataBase.getInstance().getWatchStepListDao().insertIfAbsent(WatchStepListEntity(todayStart, "AA:BB:CC:DD:EE:03", mutableListOf(), false, "watch"))

        val counts = LocalStep(app).apply { stop() }.getStepCounts()
        HealthDataBase.getInstance().getWatchStepListDao().deleteAll()

        // Before 01:00 no hour has finished, and both totals are 0.
        assertEquals(counts.first, counts.second)
    }
}

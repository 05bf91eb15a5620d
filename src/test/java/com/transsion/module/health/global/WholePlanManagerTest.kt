package com.transsion.module.health.global

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DailyPlanEntity
import com.transsion.common.db.entity.WholePlanEntity
import com.transsion.healthlife.service.HealthReceiver
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

// B11: the exercise plan's weight alarm reminds the user, through the plan notification, to
// record their weight.
@RunWith(RobolectricTestRunner::class)
class WholePlanManagerTest {

    @Test
    fun theWeightAlarmPostsThePlanReminder() {
        val app = RuntimeEnvironment.getApplication()
        val day = 24 * 3600_000L
        val now = System.currentTimeMillis()
        HealthDataBase.getInstance().getWholePlanDao().clear()
        HealthDataBase.getInstance().getWholePlanDao().insert(
            WholePlanEntity(now - 10 * day, now + 10 * day, listOf(DailyPlanEntity(now + day, 30, false)), 30)
        )
        val manager = app.getSystemService(NotificationManager::class.java)

        app.sendBroadcast(Intent("com.transsion.healthlife.RECORD_WEIGHT_ALARM_ACTION").setClass(app, HealthReceiver::class.java))
        val end = System.currentTimeMillis() + 5000
        while (shadowOf(manager).getNotification(8200) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(shadowOf(manager).getNotification(8200))
        HealthDataBase.getInstance().getWholePlanDao().clear()
    }

    // The exercise alarm that the plan sets, fired on a sport day after the reminder time, posts
    // the exercise reminder.
    @Test
    fun theExerciseAlarmPostsThePlanReminder() {
        val app = RuntimeEnvironment.getApplication()
        val day = 24 * 3600_000L
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }.timeInMillis
        HealthDataBase.getInstance().getWholePlanDao().clear()
        HealthDataBase.getInstance().getWholePlanDao().insert(WholePlanEntity(today - day, today + 10 * day,
            listOf(DailyPlanEntity(today, 30, false), DailyPlanEntity(today + day, 30, false)), 30, mIsRemind = true))
        WholePlanManager.clearCachePlan()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val manager = app.getSystemService(NotificationManager::class.java)

        val planAlarm = { alarms.scheduledAlarms.firstOrNull {
            it.operation?.let { alarm -> shadowOf(alarm).savedIntent.action } == "com.transsion.healthlife.SPORT_PLAN_ALARM_ACTION"
        } }

        WholePlanManager.setAlarm()
        val end = System.currentTimeMillis() + 5000
        while (planAlarm() == null && System.currentTimeMillis() < end) Thread.sleep(20)
        planAlarm()!!.operation!!.send()
        while (shadowOf(manager).getNotification(8200) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(shadowOf(manager).getNotification(8200))
        HealthDataBase.getInstance().getWholePlanDao().clear()
        WholePlanManager.clearCachePlan()
    }
}

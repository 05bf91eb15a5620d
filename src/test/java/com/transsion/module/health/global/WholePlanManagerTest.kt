package com.transsion.module.health.global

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

// B11: the exercise plan's weight alarm reminds the user, through the plan notification, to
// record their weight.
@RunWith(RobolectricTestRunner::class)
class WholePlanManagerTest {

    @Test
    fun theWeightAlarmPostsThePlanReminder() {
        val app = RuntimeEnvironment.getApplication()
        val day = 24 * 3600_000L
        val now = System.currentTimeMillis()
        HealthDataBase.getInstance().getCityDao().clear()
        HealthDataBase.getInstance().getCityDao().insert(
            WholePlanEntity(now - 10 * day, now + 10 * day, listOf(DailyPlanEntity(now + day, 30, false)), 30)
        )
        val manager = app.getSystemService(NotificationManager::class.java)

        HealthReceiver().onReceive(app, Intent("com.transsion.healthlife.RECORD_WEIGHT_ALARM_ACTION"))
        val end = System.currentTimeMillis() + 5000
        while (shadowOf(manager).getNotification(8200) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(shadowOf(manager).getNotification(8200))
        HealthDataBase.getInstance().getCityDao().clear()
    }
}

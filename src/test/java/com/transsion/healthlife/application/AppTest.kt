package com.transsion.healthlife.application

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import app.ApplicationHolder
import com.transsion.healthlife.service.HealthReceiver
import com.transsion.module.health.viewmodel.HealthViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timechange.TimeChangeRegistry

// A1: the application starts: Koin with the modules of the Initialize providers, the time
// receiver and the hourly step alarm are set up.
@RunWith(RobolectricTestRunner::class)
class AppTest {

    @OptIn(KoinInternalApi::class)
    @Test
    fun onCreateSetsUpTheProgram() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, ApplicationHolder.sApplication)
        val koin = GlobalContext.get()
        assertSame(app, koin.get<Context>())
        // GlobalInitialize, found through ServiceLoader, loaded the health module
        assertTrue(koin.instanceRegistry.instances.values.any { it.beanDefinition.primaryType == HealthViewModel::class })

        val timeReceiver = shadowOf(app).registeredReceivers.single { it.broadcastReceiver === TimeChangeRegistry.receiver }
        assertTrue(timeReceiver.intentFilter.hasAction(Intent.ACTION_TIME_TICK))

        // The step alarm is scheduled off the main thread; no kolun feature asks to skip it.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val deadline = System.currentTimeMillis() + 5000
        while (alarms.scheduledAlarms.none { it.interval == AlarmManager.INTERVAL_HOUR } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val step = alarms.scheduledAlarms.single { it.interval == AlarmManager.INTERVAL_HOUR }
        assertEquals(0L, step.triggerAtTime % AlarmManager.INTERVAL_HOUR)
        val intent = shadowOf(step.operation).savedIntent
        assertEquals("com.transsion.common.AlarmReceiver", intent.action)
        assertEquals(HealthReceiver::class.java.name, intent.component!!.className)
    }
}

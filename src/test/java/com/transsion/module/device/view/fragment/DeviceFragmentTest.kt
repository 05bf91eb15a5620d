package com.transsion.module.device.view.fragment

import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import com.transsion.module.device.R
import com.transsion.module.device.global.deviceModule
import com.transsion.module.device.view.activity.DeviceScanActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// D1: the device tab with no watch ever bound offers to add one, which opens the scan screen.
@RunWith(RobolectricTestRunner::class)
class DeviceFragmentTest {

    @Test
    fun withoutAWatchTheAddCardOpensTheScanScreen() {
        loadKoinModules(deviceModule)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DeviceFragment(), "device").commitNow()
        val end = System.currentTimeMillis() + 5000
        while (activity.findViewById<View>(R.id.device_btn_add_device) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Clicks closer than half a second to the start are dropped as repeats
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.device_btn_add_device).performClick()

        assertEquals(DeviceScanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}

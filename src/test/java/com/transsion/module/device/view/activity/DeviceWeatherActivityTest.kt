/*
 * Checks the weather city screen against stored cities. Two cities are written to the database,
 * the activity is built, and the main looper is pumped until the adapter holds them. The test then
 * reads the adapter's order and letter index, and confirms the screen finished with a toast.
 */
package com.transsion.module.device.view.activity

import android.os.Looper
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.City
import com.transsion.module.device.global.deviceModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// D12: the weather city screen lists the stored cities under their letters; with no watch in
// reach it says so and closes.
@RunWith(RobolectricTestRunner::class)
class DeviceWeatherActivityTest {

    @Test
    fun listsStoredCitiesAndClosesWithoutAWatch() {
        // Registers the device module's Koin definitions before the activity is built, so the
        // activity's injected dependencies resolve.
        loadKoinModules(deviceModule)
        runBlocking {
            HealthDataBase.getInstance().getCityDao()
                .insertWatchSleepData(listOf(City("12", "Lagos"), City("11", "Kano")))
        }

        val activity = Robolectric.buildActivity(DeviceWeatherActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 5000
        // Waits up to five seconds of wall time for the asynchronous load, idling the main looper
        // between 10 ms sleeps; on timeout the asserts below fail.
        while (activity.getCityAdapter()!!.data.none { it.cityName == "Lagos" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val names = activity.getCityAdapter()!!.data.map { it.cityName }
        // Kano was inserted second yet comes first, so the adapter orders cities by letter, not by
        // insertion.
        assertTrue(names.indexOf("Kano") < names.indexOf("Lagos"))
        // The letter index maps "K" to the adapter position of Kano, the first city under that
        // letter.
        assertEquals(names.indexOf("Kano"), activity.getCityAdapter()!!.letterIndexMap["K"])
        assertTrue(activity.isFinishing)
        assertEquals("Watch disconnected", ShadowToast.getTextOfLatestToast())
    }
}

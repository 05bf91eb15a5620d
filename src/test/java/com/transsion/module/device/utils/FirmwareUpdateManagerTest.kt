/*
 * Checks that firmware offers saved through one FirmwareUpdateManager are read back by fresh
 * instances on the same application, so the records outlive the object. It also checks that
 * clearing one watch's record leaves the other's. The second test checks that isFirstEnter answers
 * true once and then false, and that daysBetween counts elapsed whole days for a past time and
 * gives 0 for a future one.
 */
package com.transsion.module.device.utils

import com.transsion.module.device.bean.FirmwareUpdateBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// D4's records: what was offered per watch survives a new manager, is cleared per watch, and the
// update prompt counts days across years.
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun recordsAreKeptPerWatchAndCleared() = runBlocking {
        // Each save follows a query of the same watch, as UpdateActivity does
        for (bean in listOf(FirmwareUpdateBean("AA", "1.2", true, false, 5L), FirmwareUpdateBean("BB", "2.0", false, true, 6L))) {
            val manager = FirmwareUpdateManager(app)
            // Each watch has no record before its first save, so both saves start from empty
            // storage for that watch.
            assertNull(manager.queryFirmwareUpdateBean(bean.mac))
            manager.saveFirmwareUpdateBean(bean)
        }

        val manager = FirmwareUpdateManager(app)
        assertEquals("1.2", manager.queryFirmwareUpdateBean("AA")?.versionName)
        manager.clearFirmwareUpdateBean("AA")
        assertNull(FirmwareUpdateManager(app).queryFirmwareUpdateBean("AA"))
        assertEquals("2.0", FirmwareUpdateManager(app).queryFirmwareUpdateBean("BB")?.versionName)
    }

    @Test
    fun firstEnterOncePerDayAndDaysAcrossYears() = runBlocking {
        val manager = FirmwareUpdateManager(app)
        assertTrue(manager.isFirstEnter())
        assertFalse(manager.isFirstEnter())

        // A day is 86,400,000 ms; going 400 days back crosses a year boundary, which the
        // year-spanning count needs, and 400 days ahead must not count negative.
        val day = 24 * 60 * 60 * 1000L
        assertEquals(400, FirmwareUpdateManager.daysBetween(System.currentTimeMillis() - 400 * day))
        assertEquals(0, FirmwareUpdateManager.daysBetween(System.currentTimeMillis() + 400 * day))
    }
}

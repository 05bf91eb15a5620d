/*
 * Feeds SportGpsStatus built GnssStatus objects and GPS state changes, and collects each (used,
 * visible) pair its callback reports. A satellite status reports how many satellites are marked
 * used and how many are visible, and sets activeCount. After GPS turns on, 0 to 0 is reported only
 * if no status arrives within somewhere between 29 and 31 seconds; a status inside that time
 * cancels the report. Turning GPS off reports 0 to 0 at once and zeroes activeCount.
 */
package com.transsion.module.sport.utils

import android.location.GnssStatus
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

// The recorder switches between GPS and step distance on the satellite counts reported here.
@RunWith(RobolectricTestRunner::class)
class SportGpsStatusTest {
    private val reports = mutableListOf<Pair<Int, Int>>()
    private val status = SportGpsStatus { count, visible -> reports.add(count to visible) }

    /**
     * Builds `visible` GPS satellites numbered from 1, with only the first `used` of them marked
     * as used; every satellite gets the same signal values.
     */
    private fun satellites(used: Int, visible: Int): GnssStatus {
        val builder = GnssStatus.Builder()
        for (i in 0 until visible) {
            builder.addSatellite(GnssStatus.CONSTELLATION_GPS, i + 1, 30f, 45f, 90f,
                false, false, i < used, false, 0f, false, 0f)
        }
        return builder.build()
    }

    @Test
    fun countsSatellitesUsedInTheFix() {
        status.onSatelliteStatusChanged(satellites(used = 2, visible = 5))
        assertEquals(listOf(2 to 5), reports)
        assertEquals(2, status.activeCount)
    }

    @Test
    fun searchWithoutStatusOrGpsOffReportsNoSignal() {
        status.onGpsStateChanged(true, true)
        // At 29 seconds the search timeout has not yet reported anything.
        shadowOf(Looper.getMainLooper()).idleFor(29, TimeUnit.SECONDS)
        assertEquals(emptyList<Pair<Int, Int>>(), reports)
        // Two more seconds, 31 in all, and the timeout reports no signal exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals(listOf(0 to 0), reports)

        // A fix inside the search time stops the timeout.
        reports.clear()
        status.onGpsStateChanged(true, true)
        status.onSatelliteStatusChanged(satellites(used = 4, visible = 6))
        // Far past the timeout, yet only the status report appears, so the timer was cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS)
        assertEquals(listOf(4 to 6), reports)

        status.onGpsStateChanged(false, false)
        assertEquals(0 to 0, reports.last())
        assertEquals(0, status.activeCount)
    }
}

package com.transsion.transvasdk.nlu.offline.process

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The time slots the offline NLU gives to clock requests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.transvasdk"])
class TimeProcessTest {
    private val time = TimeProcess(RuntimeEnvironment.getApplication(), "en")

    private fun slots(query: String) = time.get_slots(query).map { it.first to it.second }

    @Test
    fun afternoonHoursAreGivenOnTheDayClock() {
        assertEquals(listOf("Time" to "15:00:00"), slots("set an alarm at 3 PM"))
        assertEquals(listOf("Time" to "12:30:00"), slots("set an alarm at 12:30 pm"))
    }
}

/*
 * Runs TimeProcess for English on single queries and compares the slots it returns as plain name
 * and value pairs. Clock times come back as 24-hour HH:mm:ss, and durations come back as seconds.
 */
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

    /**
     * Mapping to first and second keeps only those two parts of each returned item, so nothing
     * else about a slot is compared.
     */
    private fun slots(query: String) = time.get_slots(query).map { it.first to it.second }

    @Test
    fun afternoonHoursAreGivenOnTheDayClock() {
        assertEquals(listOf("Time" to "15:00:00"), slots("set an alarm at 3 PM"))
        assertEquals(listOf("Time" to "12:30:00"), slots("set an alarm at 12:30 pm"))
    }

    @Test
    fun durationAndOrdinalNumbersAreNotTakenAsClockTimes() {
        // The expected durations are 30 minutes as 1800 seconds, 1.5 hours as 5400 and 20 minutes
        // as 1200, while the ordinal 2nd yields no slot at all.
        assertEquals(listOf("Duration" to "1800"), slots("set a timer for 30 minutes"))
        assertEquals(listOf("Duration" to "5400"), slots("set a timer for 1.5 hours"))
        assertEquals(listOf("Time" to "19:00:00", "Duration" to "1200"), slots("remind me in 20 minutes at 7 pm"))
        assertEquals(emptyList<Pair<String, String>>(), slots("delete the 2nd alarm"))
    }
}

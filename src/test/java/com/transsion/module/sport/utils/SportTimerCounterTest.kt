package com.transsion.module.sport.utils

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

// The workout duration grows by the seconds this counter reports.
@RunWith(RobolectricTestRunner::class)
class SportTimerCounterTest {
    private val seconds = mutableListOf<Int>()
    private var running = true
    private val counter = SportTimerCounter(
        RuntimeEnvironment.getApplication(), { running }, { seconds.add(it) },
        CoroutineScope(Dispatchers.Unconfined)
    )

    private fun tick(ms: Long) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms))
        counter.sync()
    }

    @Test
    fun roundingErrorsAreCarriedSoNoSecondIsLostOrDoubled() {
        counter.sync()
        // 1.4 s rounds to 1 and keeps 0.4 s; three such ticks make 4.2 s, told as 1 + 1 + 2.
        tick(1400)
        tick(1400)
        tick(1400)
        assertEquals(listOf(1, 1, 2), seconds)
        assertEquals(4, seconds.sum())
    }

    @Test
    fun aHalfSecondAlreadyRoundedUpIsNotAddedAgain() {
        counter.sync()
        // 1.5 s rounds up to 2, so two such ticks make 3 s, told as 2 + 1.
        tick(1500)
        tick(1500)
        assertEquals(listOf(2, 1), seconds)
    }

    @Test
    fun timeWhileNotRunningIsNotCounted() {
        counter.sync()
        running = false
        tick(5000)
        running = true
        tick(1000)
        assertEquals(listOf(1), seconds)
    }
}

/*
 * Checks that English2Digits.convert turns spelled-out numbers inside a sentence into digits and
 * leaves other words alone.
 */
package com.transsion.transvasdk.utils.textnormalizer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.transvasdk"])
class English2DigitsTest {
    private val english2Digits = English2Digits()

    @Test
    fun decimalKeepsLeadingZeroOfFraction() {
        // The zero after point must survive, giving 1.05 rather than 1.5.
        assertEquals("weigh 1.05 kilo", english2Digits.convert("weigh one point zero five kilo"))
    }

    @Test
    fun alarmMinutesArePadded() {
        // five past seven is read as minutes after the hour and written as 7:05, with the minutes
        // padded to two digits.
        assertEquals("set an alarm at 7:05", english2Digits.convert("set an alarm at five past seven"))
    }

    @Test
    fun doubleBeforeAnOrdinaryWordStays() {
        assertEquals("book a double room", english2Digits.convert("book a double room"))
    }
}

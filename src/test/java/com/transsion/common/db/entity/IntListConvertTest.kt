package com.transsion.common.db.entity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The heart-rate column of the watch sport table is stored through this converter.
@RunWith(RobolectricTestRunner::class)
class IntListConvertTest {
    private val convert = IntListConvert()

    @Test
    fun heartRatesSurviveTheColumnRoundTrip() {
        val column = convert.objectToString(listOf(72, 95, 130))
        assertEquals(listOf(72, 95, 130), convert.stringToObject(column))
    }

    @Test
    fun missingOrBrokenColumnGivesEmptyList() {
        assertEquals(emptyList<Int>(), convert.stringToObject(null))
        assertEquals(emptyList<Int>(), convert.stringToObject("{not json"))
    }
}

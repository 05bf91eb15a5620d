/*
 * Checks CrpWatchConnectionSportTypeConvert, which turns a CRP watch sport code into the app's
 * sport type: several watch codes fold into one type, all of 0x50 to 0x57 give 14, some app types
 * pass through, and other codes give -1.
 */
package com.transsion.devices.watchcrp

import org.junit.Assert.assertEquals
import org.junit.Test

// The CRP watch's sport type codes, as the app stores a watch sport session.
class CrpWatchConnectionSportTypeConvertTest {
    private fun convert(code: Int) = CrpWatchConnectionSportTypeConvert(code)

    @Test
    fun watchAliasesMapToTheAppSportType() {
        assertEquals(0, convert(0x19))
        assertEquals(0, convert(0x1A))
        assertEquals(1, convert(0x1B))
        assertEquals(1, convert(0x14))
        assertEquals(2, convert(0x11))
        assertEquals(7, convert(0x2C))
        assertEquals(7, convert(0x31))
    }

    @Test
    fun codes0x50To0x57AreOneType() {
        assertEquals(14, convert(0x50))
        assertEquals(14, convert(0x57))
        assertEquals(-1, convert(0x58))
    }

    @Test
    fun knownAppTypesPassThroughAndUnknownCodesAreDropped() {
        assertEquals(3, convert(3))
        assertEquals(12, convert(12))
        // 9 lies between the passed-through 3 and 12 yet gives -1, so pass-through is per code,
        // not a range.
        assertEquals(-1, convert(9))
        assertEquals(-1, convert(0x2D))
    }
}

package coordinate

import android.location.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Track points are moved into the map's coordinates before the recording stores and draws them.
@RunWith(RobolectricTestRunner::class)
class MapCoordinatesTest {

    @Test
    fun mainlandPointsAreShiftedAndOthersKept() {
        // Beijing moves by a few hundred metres.
        val beijing = toMapCoordinates(39.9042, 116.4074)
        assertEquals(39.9056, beijing[0], 0.0005)
        assertEquals(116.4136, beijing[1], 0.0005)
        // London and Taipei (an excluded box inside the mainland ones) keep their coordinates.
        assertEquals(51.5072, toMapCoordinates(51.5072, -0.1276)[0], 0.0)
        val taipei = toMapCoordinates(25.0330, 121.5654)
        assertEquals(25.0330, taipei[0], 0.0)
        assertEquals(121.5654, taipei[1], 0.0)
    }

    @Test
    fun locationIsConvertedInPlaceOrAsCopy() {
        val fix = Location("gps").apply { latitude = 39.9042; longitude = 116.4074 }
        val copy = fix.convertLocation(false)
        assertNotSame(fix, copy)
        assertEquals(39.9042, fix.latitude, 0.0)
        assertNotEquals(fix.longitude, copy.longitude, 0.001)
        assertSame(fix, fix.convertLocation(true))
        assertEquals(copy.longitude, fix.longitude, 0.0)
    }
}

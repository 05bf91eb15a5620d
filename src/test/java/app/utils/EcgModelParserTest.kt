package app.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// The ECG reading of a band arrives as packets whose bytes from index 4 on hold the tagged models.
class EcgModelParserTest {

    private fun packet(vararg body: Int) = ByteArray(4 + body.size) { i -> if (i < 4) 0 else body[i - 4].toByte() }

    @Test
    fun bothModelsAreFoundAcrossPackets() {
        // 0xA2: length 5 (low byte first), item length 2, ids 0x0102 and 0x0304; 0xA3 in the next packet
        val first = packet(0xA2, 5, 0, 2, 0x02, 0x01, 0x04, 0x03)
        val second = packet(0xA3, 3, 0, 7, 0xFF, 0x00)
        val parser = EcgModelParser(arrayListOf(first, second))

        assertEquals(4, parser.firstModel.allLength)
        assertEquals(2, parser.firstModel.itemLength)
        assertArrayEquals(intArrayOf(0x0102, 0x0304), parser.firstModel.ids)
        assertArrayEquals(intArrayOf(0x00FF), parser.secondModel.ids)
    }

    @Test
    fun lengthPastTheDataEndsTheScanKeepingWhatWasFound() {
        val parser = EcgModelParser(arrayListOf(packet(0xA2, 3, 0, 1, 0x10, 0x00, 0xA3, 0x40, 0)))

        assertArrayEquals(intArrayOf(0x10), parser.firstModel.ids)
        assertNull(parser.secondModel)
        assertNull(EcgModelParser(arrayListOf()).firstModel)
    }
}

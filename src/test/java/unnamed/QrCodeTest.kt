package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The share cards carry the app's download link as a QR code drawn by createQrBitmap.
@RunWith(RobolectricTestRunner::class)
class QrCodeTest {

    @Test
    fun linkBecomesSmallestCodeWithoutMarginAndEmptyTextGivesNothing() {
        val bitmap = createQrBitmap("https://example.com/app")!!
        // Version 2 (25 modules) holds this link at level L; no quiet zone is added
        assertEquals(25, bitmap.width)
        assertEquals(25, bitmap.height)
        // The finder pattern's corner is black and its inner ring white
        assertEquals(0xFF000000.toInt(), bitmap.getPixel(0, 0))
        assertEquals(0xFFFFFFFF.toInt(), bitmap.getPixel(1, 1))
        assertNull(createQrBitmap(""))
    }
}

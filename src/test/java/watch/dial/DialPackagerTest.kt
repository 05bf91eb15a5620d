package watch.dial

import android.graphics.Bitmap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import watch.dial.model.AppListBinding
import watch.dial.model.DialImageUtil

// A new image goes into the table in type-id order, addressed where its data lands.
@RunWith(RobolectricTestRunner::class)
class DialPackagerTest {

    @Test
    fun imageWithTheHighestTypeIsAppendedAfterTheLastEntry() {
        val all = packWithImagesOfType(1, 2)

        // The third table entry is the new type 10, and its address is where its data starts.
        assertEquals(10, all[72].toInt())
        assertEquals(130, DialImageUtil.readLength(all.copyOfRange(76, 80)))
    }

    @Test
    fun imageWithAMiddleTypeIsInsertedWhereItsDataStarts() {
        val all = packWithImagesOfType(1, 20)

        // The new type 10 is the second entry; its 2 bytes sit after type 1's data, moved by 24.
        assertEquals(10, all[48].toInt())
        assertEquals(114, DialImageUtil.readLength(all.copyOfRange(52, 56)))
        assertEquals(116, DialImageUtil.readLength(all.copyOfRange(76, 80)))
    }

    // Header entry, images of the two types (8 x 1 pixels, one frame: 16 bytes each), end mark;
    // then a 1 x 1 image of type 10 is built into it.
    private fun packWithImagesOfType(first: Int, second: Int): ByteArray {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val bin = ByteArray(106)
        for ((entry, type) in listOf(1 to first, 2 to second)) {
            val at = entry * 24
            bin[at] = type.toByte(); bin[at + 2] = 8; bin[at + 4] = (58 + 16 * entry).toByte(); bin[at + 8] = 1; bin[at + 16] = 1
        }
        File(dir, "dial.bin").writeBytes(bin)
        val options = AppListBinding.getInstance()
        options.sourceType = 1
        options.dialPath = dir.path
        options.textDataPath = dir.path
        options.binaryFileName = "dial.bin"

        assertTrue(DialPackager.buildDial(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        AppListBinding.instance = null
        return options.packedData!!
    }
}

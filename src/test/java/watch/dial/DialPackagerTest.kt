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

// A new image whose type id is above every entry's goes last in the table as in the data.
@RunWith(RobolectricTestRunner::class)
class DialPackagerTest {

    @Test
    fun imageWithTheHighestTypeIsAppendedAfterTheLastEntry() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // Header entry, images of type 1 and 2 (8 x 1 pixels, one frame: 16 bytes each), end mark.
        val bin = ByteArray(106)
        for ((entry, address) in listOf(1 to 74, 2 to 90)) {
            val at = entry * 24
            bin[at] = entry.toByte(); bin[at + 2] = 8; bin[at + 4] = address.toByte(); bin[at + 8] = 1; bin[at + 16] = 1
        }
        File(dir, "dial.bin").writeBytes(bin)
        val options = AppListBinding.getInstance()
        options.sourceType = 1
        options.dialPath = dir.path
        options.textDataPath = dir.path
        options.binaryFileName = "dial.bin"

        assertTrue(DialPackager.buildDial(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))

        // The third table entry is the new type 10, and its address is where its data starts.
        val all = options.packedData!!
        assertEquals(10, all[72].toInt())
        assertEquals(130, DialImageUtil.readLength(all.copyOfRange(76, 80)))
        AppListBinding.instance = null
    }
}

/*
 * Records each decoded frame's function code and payload through an onPackageReceived override,
 * then passes two chunks in which the second frame breaks after its third byte.
 */
package renleto.renleto.renleto.obrevo_b.renleto

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Frames read off the SPP link: EE, payload length, function code, flags, packet index, payload.
@RunWith(RobolectricTestRunner::class)
class BluetoothSppManagerTest {

    @Test
    fun aFrameSplitAfterAWholeOneArrivesToo() {
        val got = ArrayList<Pair<Byte, String>>()
        val manager = object : BluetoothSppManager(RuntimeEnvironment.getApplication(), "11:22:33:44:55:66") {
            override fun onPackageReceived(functionCode: Byte, packageIndex: Int, hasResponse: Boolean,
                                           isNeedResponseConfirm: Boolean, data: List<Byte>) {
                got += functionCode to String(data.toByteArray())
            }
        }
        // Five header bytes with length 2, then "hi", make 7 bytes; the second frame is 5 + 3 = 8
        // bytes.
        val first = byteArrayOf(0xEE.toByte(), 2, 0x10, 0, 0) + "hi".toByteArray()
        val second = byteArrayOf(0xEE.toByte(), 3, 0x11, 0, 1) + "abc".toByteArray()

        // This chunk is 7 + 3 = 10 bytes: all of the first frame plus EE, 3, 0x11 of the second.
        // The next call brings its flags, index 1 and "abc".
        BluetoothSppManager.analyzeReceivedData(manager, first + second.copyOfRange(0, 3))
        BluetoothSppManager.analyzeReceivedData(manager, second.copyOfRange(3, second.size))

        assertEquals(listOf(0x10.toByte() to "hi", 0x11.toByte() to "abc"), got)
    }
}

package app.ble.command

import android.os.Looper
import app.ble.state.BleCommandWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// In big-data mode the watch's 2-byte count frame queues step 7, which asks for the next frame.
@RunWith(RobolectricTestRunner::class)
class BleCommandQueueTest {

    @Test
    fun bigDataCountFrameSendsItsRequest() {
        BleCommandWriter.bigDataMode = true
        BleCommandQueue().onFrameReceived("F605", byteArrayOf(0xF6.toByte(), 5))

        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(6, BleCommandWriter.packetCount)
        BleCommandWriter.bigDataMode = false
    }
}

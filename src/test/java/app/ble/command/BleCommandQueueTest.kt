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

    // Step 10 starts a text transfer: its first request turns big-data mode on.
    @Test
    fun textTransferStepSendsItsRequest() {
        BleCommandWriter.packetCount = 0
        val queue = BleCommandQueue()
        queue.nextStep = 10
        queue.sendNextStep()

        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, BleCommandWriter.bigDataMode)
        BleCommandWriter.bigDataMode = false
    }
}

/*
 * A manager is built over the application context and a fixed address. Its callback records every
 * code it gets, and the test marks the send queue and the reconnection loop as already running.
 * One message with what 12288 is then fed straight to the client profile callback. The test
 * expects the static running flag to be set and exactly one code, 100, to be reported.
 */
package app.filetransfer

import android.os.Message
import app.ble.message.BloodOxygen
import app.ble.message.BloodPressure
import app.transfer2.ProtocolListener
import com.obrevo.protocol.utils.FileTransfer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager

// The client side of the SPP link: a connected socket brings the link up.
@RunWith(RobolectricTestRunner::class)
class ClientMessageHandlerTest {

    @After
    fun tearDown() {
        // These flags live on the class rather than the instance, so they would carry into later
        // tests unless they are reset here.
        BluetoothSppManager.isRunning = false
        BluetoothSppManager.isSendQueueActive = false
        BluetoothSppManager.pendingRequestCount = 0
    }

    @Test
    fun connectWithTheDefaultPacketSizeIsReported() {
        val codes = ArrayList<Int>()
        // The anonymous subclass gives onPackageReceived an empty body, so incoming packages have
        // no effect in this test.
        val manager = object : BluetoothSppManager(RuntimeEnvironment.getApplication(), "11:22:33:44:55:66") {
            override fun onPackageReceived(functionCode: Byte, packageIndex: Int, hasResponse: Boolean,
                                           isNeedResponseConfirm: Boolean, data: List<Byte>) {}
        }
        manager.callback = object : ProtocolListener {
            override fun onStatusByte(b: Byte, i: Int) {}
            override fun onCode(i: Int) { codes += i }
            override fun onState(bloodPressure: BloodPressure) {}
            override fun onIndex(i: Int) {}
            override fun onMessage(bloodOxygen: BloodOxygen) {}
            override fun onFlag(flag: Byte, i: Int) {}
            override fun onFile(str: String, fileTransfer: FileTransfer) {}
            override fun onName(str: String) {}
        }
        // The send queue and the reconnection loop are taken as already running.
        BluetoothSppManager.isSendQueueActive = true
        // Unlike the queue flag, this is per instance and is not touched by tearDown.
        manager.isReconnecting = true

        // The message has no target and is passed to handleMessage directly, so the handling runs
        // synchronously on the test thread.
        manager.clientProfileCAllback.handleMessage(Message.obtain(null, 12288))

        assertTrue(BluetoothSppManager.isRunning)
        assertEquals(listOf(100), codes)
    }
}

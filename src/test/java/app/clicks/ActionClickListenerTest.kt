/*
 * Builds the demo activity without starting it, gives it a watch client marked as connected,
 * clicks action 12, and inspects the message placed on BleConnection's static queue.
 */
package app.clicks

import android.widget.TextView
import app.ble.message.SendDataModel
import com.obrevo.protocol.ble.spec.DeviceBleWatch
import com.obrevo.protocol.ui.ObrevoMainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import renleto.renleto.renleto.renleto.obrevo_c.BleConnection

// The demo's heart-rate detection button queues command 0x62 for the connected watch.
@RunWith(RobolectricTestRunner::class)
class ActionClickListenerTest {
    @Test
    fun heartRateDetectionSendsTheIntervalInTwoBytes() {
        val activity = Robolectric.buildActivity(ObrevoMainActivity::class.java).get()
        // Both flags are set by hand so that the client looks connected without a real GATT link.
        activity.bleClient = DeviceBleWatch(activity, "11:22:33:44:55:66").apply {
            isGattConnected = true
            isDescriptorWriteStatus = true
        }
        // The queue is static, so messages left by earlier tests are cleared before the first one
        // is polled.
        BleConnection.messageQueue.clear()
        val view = TextView(activity)
        ActionClickListener(activity, view, 12).onClick(view)

        val sent = BleConnection.messageQueue.poll()!!.second as SendDataModel
        // switch on, no time window, 900 s (0x0384), real-time report off
        assertArrayEquals(byteArrayOf(1, 0, 0, 0, 0, 0x03, 0x84.toByte(), 0), sent.sendArray)
    }
}

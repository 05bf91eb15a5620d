/*
 * The sender and the receive controller are driven directly through their GATT callbacks, P2P
 * controller and timeout runnables on a shadow GATT for a fixed remote address. State 0 is the end
 * state every test checks for after a failure, cancel or timeout. The receive side takes its P2P
 * credentials from a JSON notification on shortUuid2 and closes on a cancel byte or a config
 * without its password. The timeouts are run by calling their runnables or by advancing the
 * handler's looper clock.
 */
package app.p2p

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import androidx.activity.DeviceCallbackRunnable
import androidx.activity.DeviceNotifyRunnable
import android.content.Context
import android.net.wifi.p2p.WifiP2pManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWifiP2pManager

// The BLE side of a file transfer: the peer's P2P credentials, its cancel, and the timeouts.
@RunWith(RobolectricTestRunner::class)
class FileTransferHandshakeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val gatt = ShadowBluetoothGatt.newInstance(
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66"))

    /**
     * The characteristic has zero properties and permissions; only its UUID and value reach the
     * callback.
     */
    private fun notify(uuid: java.util.UUID, value: ByteArray) = BluetoothGattCharacteristic(uuid, 0, 0).apply {
        setValue(value)
    }

    /**
     * The shadow's queued failure is static, so it is cleared so later tests do not start with a
     * BUSY result.
     */
    @After
    fun tearDown() = ShadowWifiP2pManager.reset()

    @Test
    fun refusedP2pConnectEndsTheSend() {
        val sender = BleFileSender(context)
        val manager = context.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        (Shadow.extract(manager) as ShadowWifiP2pManager).setNextActionFailure(WifiP2pManager.BUSY)
        sender.state = 3
        // The BUSY result set above is delivered through the main looper, which is why it is idled
        // before checking that the state fell back to 0.
        sender.p2pController!!.startConnect("DIRECT-ab", "12345678", null, 6, sender.p2pListener)
        ShadowLooper.idleMainLooper()
        assertEquals(0, sender.state)
    }

    @Test
    fun receiveSideTakesTheCredentialsAndObeysCancel() {
        val receiver = TranFileReceiveController(context)
        receiver.state = 2
        receiver.bssid = "aa:bb:cc:dd:ee:ff"
        val json = """{"Ssid":"DIRECT-ab","Pwd":"12345678","FilePort":9888,"MessagePort":9889,"Chan":20}"""
        // The JSON gives no Bssid, so the bssid set above must survive.
        receiver.gattCallback.onCharacteristicChanged(gatt, notify(BleUuids.shortUuid2, json.toByteArray()))

        assertEquals("DIRECT-ab", receiver.ssid)
        assertEquals("12345678", receiver.password)
        // Channel 20 lies between the bands and becomes 0; an absent Bssid keeps the earlier one
        assertEquals(0, receiver.channel)
        assertEquals("aa:bb:cc:dd:ee:ff", receiver.bssid)

        // A single byte of -1 is sent on the same characteristic.
        receiver.gattCallback.onCharacteristicChanged(gatt, notify(BleUuids.shortUuid2, byteArrayOf(-1)))
        assertEquals(0, receiver.state)
        assertNull(receiver.listener)
    }

    @Test
    fun receiveSideClosesOnAConfigWithoutItsPassword() {
        val receiver = TranFileReceiveController(context)
        receiver.state = 2
        // The config holds an Ssid but no Pwd.
        receiver.gattCallback.onCharacteristicChanged(gatt, notify(BleUuids.shortUuid2, """{"Ssid":"DIRECT-ab"}""".toByteArray()))

        assertEquals(0, receiver.state)
        assertNull(receiver.listener)
    }

    @Test
    fun sendSideTimeoutsEndTheAttempt() {
        val sender = BleFileSender(context)
        sender.pendingPayload = "{}"
        sender.state = 2
        // The runnable is run directly instead of waiting for its delay. It must clear the pending
        // payload as well as the state.
        DeviceCallbackRunnable(sender, 18).run()
        assertNull(sender.pendingPayload)
        assertEquals(0, sender.state)

        // A P2P connect that never resolves is cancelled by the connect timeout
        sender.state = 3
        DeviceNotifyRunnable(sender, 15).run()
        assertEquals(0, sender.state)
    }

    @Test
    fun receiveSideP2pConnectWithNoAnswerTimesOut() {
        val receiver = TranFileReceiveController(context)
        // The service and characteristic are registered with the shadow and discovered, so the
        // receiver can find shortUuid2 on this GATT.
        val service = BluetoothGattService(BleUuids.serviceUuid, 0)
        service.addCharacteristic(BluetoothGattCharacteristic(BleUuids.shortUuid2, 0, 0))
        shadowOf(gatt).addDiscoverableService(service)
        gatt.discoverServices()
        receiver.ssid = "DIRECT-ab"
        receiver.password = "12345678"
        receiver.p2pPending = true
        // With credentials set and p2pPending true, a reliable write completing with status 0
        // moves the receiver to state 3.
        receiver.gattCallback.onReliableWriteCompleted(gatt, 0)
        assertEquals(3, receiver.state)

        // The connect request is taken, and the peer never reports a result
        ShadowLooper.idleMainLooper()
        // Advancing the handler's own looper by one minute fires any delayed timeout posted there.
        shadowOf(receiver.handler!!.looper).idleFor(Duration.ofMinutes(1))
        assertEquals(0, receiver.state)
    }
}

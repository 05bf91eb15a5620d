/*
 * Records each listener call in order, so the check fails on a missing connect and also on any
 * extra disconnect.
 */
package ota

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The OTA library's connection status 1 (OK) reaches the listener as a connection.
@RunWith(RobolectricTestRunner::class)
class ConnectionCallbackTest {

    @Test
    fun connectionOkReportsConnected() {
        val manager = OtaManager(RuntimeEnvironment.getApplication())
        val calls = ArrayList<String>()
        manager.stateListener = object : OtaManager.OtaStateListener {
            override fun onConnected() { calls.add("connected") }
            override fun onDisconnected() { calls.add("disconnected") }
            override fun onUpgradeRequired() {}
        }
        // getRemoteDevice throws unless the address is a well-formed MAC; it opens no link to that
        // address.
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")

        ConnectionCallback(manager).onConnection(device, 1)
        // Runs whatever was posted to the main looper before the check, so a listener call
        // delivered through the main thread is counted.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("connected"), calls)
    }
}

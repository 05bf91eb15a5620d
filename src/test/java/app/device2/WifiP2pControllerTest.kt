/*
 * Registers a recording WifiP2pListener on WifiP2pController, then drives it under Robolectric
 * with a state-changed broadcast and with a connect request that ShadowWifiP2pManager is told to
 * fail. Events are recorded as short strings so that their exact order and count can be compared
 * in one assertion.
 */
package app.device2

import android.content.Context
import android.content.Intent
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import app.transfer2.WifiP2pListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWifiP2pManager

// The Wi-Fi P2P link of the protocol demo: state changes and connect results reach the listener.
@RunWith(RobolectricTestRunner::class)
class WifiP2pControllerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Only the callbacks under test append to events; the others are left empty so that unrelated
     * calls don't change the list.
     */
    private val events = mutableListOf<String>()
    private val listener = object : WifiP2pListener {
        override fun onChannelDisconnected() {}
        override fun onPeers(wifiP2pDeviceList: WifiP2pDeviceList) {}
        override fun onDisconnect() { events.add("disconnect") }
        override fun onEnabled(enabled: Boolean) { events.add("enabled $enabled") }
        override fun onGroupInfo(wifiP2pGroup: WifiP2pGroup, wifiP2pInfo: WifiP2pInfo, collection: Collection<WifiP2pDevice>) {
            events.add("group ${wifiP2pGroup.networkName} owner ${wifiP2pInfo.isGroupOwner}")
        }
        override fun onDiscoveryStarted() {}
        override fun onDiscoveryStopped() {}
        override fun onConnectionLost() { events.add("lost") }
        override fun onConnected() {}
        override fun onError(i: Int) { events.add("error $i") }
        override fun onConnectionInfo(wifiP2pInfo: WifiP2pInfo, collection: Collection<WifiP2pDevice>) {}
        override fun onDeviceChanged(wifiP2pDevice: WifiP2pDevice) {}
        override fun onAddress(str: String) {}
    }

    /**
     * reset() clears the shadow's configured results so they don't carry into other tests.
     */
    @After
    fun tearDown() = ShadowWifiP2pManager.reset()

    @Test
    fun stateBroadcastAndFailedConnectReachTheListener() {
        val controller = WifiP2pController(context)
        controller.register(listener)
        context.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_ENABLED))
        // Broadcasts are delivered on the main looper, so it is idled for the receiver to report
        // enabled true.
        ShadowLooper.idleMainLooper()

        // The manager's shadow is set so that the next action fails with BUSY, which the
        // controller is expected to pass to onError.
        val manager = context.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        (Shadow.extract(manager) as ShadowWifiP2pManager).setNextActionFailure(WifiP2pManager.BUSY)
        controller.connectToGroup("DIRECT-ab", 6, "12345678", null)
        ShadowLooper.idleMainLooper()

        // Exactly two events: no group info or disconnect is reported, and the failure code comes
        // through unchanged.
        assertEquals(listOf("enabled true", "error ${WifiP2pManager.BUSY}"), events)
    }
}

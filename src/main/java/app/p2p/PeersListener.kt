package app.p2p

import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import app.device2.WifiP2pController

// Peers found during a discovery go to the controller's listener; kind is the caller's tag
class PeersListener(private val controller: WifiP2pController, private val kind: Int) : WifiP2pManager.PeerListListener {
    override fun onPeersAvailable(peers: WifiP2pDeviceList) {
        controller.callback?.onPeers(peers)
    }
}

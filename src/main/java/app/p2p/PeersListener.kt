package app.p2p

import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import app.device2.WifiP2pController

// Peers found go to the owner's listener: kind 0 a WifiP2pConnector, otherwise a WifiP2pController
class PeersListener(private val owner: Any, private val kind: Int) : WifiP2pManager.PeerListListener {
    override fun onPeersAvailable(peers: WifiP2pDeviceList) {
        if (kind == 0) {
            (owner as WifiP2pConnector).callback?.onPeersAvailable(peers)
        } else {
            (owner as WifiP2pController).callback?.onPeers(peers)
        }
    }
}

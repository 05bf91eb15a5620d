package app.p2p

import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import logging.LogConfig

// Channel listener of WifiP2pConnector's channel; a lost channel is only logged
class AppListBinding : WifiP2pManager.ChannelListener {
    override fun onChannelDisconnected() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "onChannelDisconnected")
        }
    }
}

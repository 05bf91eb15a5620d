package app.device2

import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import logging.LogConfig

/**
 * Result of connectToGroup's connect request. Success only means the request was taken; the
 * connection itself is reported through the receiver's group info.
 */
class ConnectActionListener(private val controller: WifiP2pController) : WifiP2pManager.ActionListener {
    override fun onSuccess() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "connect P2P onSuccess")
        }
    }

    override fun onFailure(reason: Int) {
        if (LogConfig.logLevel >= 1) {
            Log.e("obrevoBLE", "connect P2P onFailure:$reason")
        }
        controller.connectionState = 0
        controller.callback?.onError(reason)
    }
}

/*
 * Handles peer info found over BLE. It registers a RemoteP2pListener for that peer on the
 * activity's bleAdvertiser, shows the peer's MAC, stops the earbuds scan and asks the Wi-Fi P2P
 * manager to discover peers. The listener is registered before discovery is requested.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import logging.LogConfig
import app.ble.message.P2pInfo
import app.device2.P2pActionListener
import app.device2.WifiP2pController
import app.ble5.EarbudsScanner

class RemoteP2pInfoLambda(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) : Function1<P2pInfo, Unit> {
    override fun invoke(remoteP2pInfo: P2pInfo) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "ble扫描到了remoteP2pInfo is : $remoteP2pInfo")
        }
        // bleAdvertiser must be non-null here and at each later read; each !! throws otherwise.
        val bleAdvertiser = activity.bleAdvertiser!!
        bleAdvertiser.register(RemoteP2pListener(view, remoteP2pInfo, activity))
        activity.runOnUiThread { showP2pInfo(view, remoteP2pInfo) }
        EarbudsScanner.stopScan()
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "obrevoBLE",
                "ObrevoMainActivity: ==========now startDiscoverPeers==============="
            )
        }
        // the controller must still be present before discovery starts
        activity.bleAdvertiser!!
        WifiP2pController.setDefaultChannels()
        val p2pController = activity.bleAdvertiser!!
        // isDiscovering is set before the request and is cleared again in
        // RemoteP2pListener.onConnectionInfo.
        p2pController.isDiscovering = true
        val p2pManager = p2pController.p2pManager
        // When p2pManager is null, the discovery call is skipped, but isDiscovering stays true.
        p2pManager?.discoverPeers(
            p2pController.channel,
            P2pActionListener(p2pController)
        )
    }

    companion object {
        fun showP2pInfo(view: TextView, remoteP2pInfo: P2pInfo) {
            view.text =
                "ble扫描到了p2pInfo is : " + remoteP2pInfo.macAddress + ", 开始p2p扫描"
        }
    }
}

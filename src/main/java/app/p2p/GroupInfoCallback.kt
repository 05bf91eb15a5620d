package app.p2p

import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pManager
import app.device2.WifiP2pController
import kotlin.jvm.internal.Ref

/**
 * Group of a connection change. A connected group is reported with its connection info and
 * clients, and marks the controller connected (disconnect() then removes the group); a drop of a
 * connected group is reported as a lost connection.
 */
class GroupInfoCallback(
    private val controller: WifiP2pController,
    private val kind: Int,
    private val networkInfo: Ref.ObjectRef<NetworkInfo?>
) : WifiP2pManager.GroupInfoListener {
    override fun onGroupInfoAvailable(group: WifiP2pGroup?) {
        val info = networkInfo.element
        if (info != null && info.isConnected && group != null) {
            controller.connectionState = WifiP2pManager.WIFI_P2P_STATE_ENABLED
            controller.p2pManager?.requestConnectionInfo(controller.channel) { p2pInfo ->
                controller.callback?.onConnectionInfo(p2pInfo, group.clientList)
            }
        } else if (controller.connectionState == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
            controller.connectionState = 0
            controller.session = null
            controller.callback?.onConnectionLost()
        }
    }
}

package app.p2p

import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pManager
import app.device2.WifiP2pController
import kotlin.jvm.internal.Ref

/**
 * Group of a connection change. Kind 0 (first: the change's NetworkInfo, second: a
 * WifiP2pConnector) reports a dropped link as a removed group; the connect itself is reported by
 * the DHCP notice. Other kinds (first: a WifiP2pController, second: a Ref of the NetworkInfo)
 * report a connected group with its connection info and clients, and mark the controller
 * connected (disconnect() then removes the group); a drop of a connected group is reported as a
 * lost connection.
 */
class GroupInfoCallback(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?
) : WifiP2pManager.GroupInfoListener {
    override fun onGroupInfoAvailable(group: WifiP2pGroup?) {
        if (kind == 0) {
            val info = first as NetworkInfo?
            if (info == null || !info.isConnected) {
                (second as WifiP2pConnector).callback?.onGroupRemoved()
            }
            return
        }
        val controller = first as WifiP2pController
        val info = (second as Ref.ObjectRef<NetworkInfo?>).element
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

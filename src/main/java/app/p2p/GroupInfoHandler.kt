/*
 * Decides, once the framework reports the current Wi-Fi P2P group, whether the connector must
 * first tear down an existing group or can connect at once. A non-null group leads to removeGroup
 * with the connector's removeGroupListener, whose success path then calls connectToGroup; a null
 * group calls connectToGroup directly.
 */
package app.p2p

import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import logging.LogConfig

class GroupInfoHandler(private val owner: WifiP2pConnector) : WifiP2pManager.GroupInfoListener {
    override fun onGroupInfoAvailable(group: WifiP2pGroup?) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "onGroupInfoAvailable")
        }
        if (group != null) {
            if (LogConfig.logLevel >= 2) {
                Log.w("obrevoBLE", "Apps using Wi-Fi P2P channels are already turned off")
            }
            // An existing group is removed first; the connect follows once removal succeeds
            val manager = owner.wifiP2pManager
            // With a null manager nothing further happens: no removal, no connect and no callback.
            if (manager != null) {
                val channel = owner.p2pChannel!!
                manager.removeGroup(channel, owner.removeGroupListener)
            }
        } else {
            owner.connectToGroup()
        }
    }
}

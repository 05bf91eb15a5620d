/*
 * Answers a group-info request before joining a Wi-Fi P2P group. If a group already exists, it is
 * removed first, and the controller's removeGroupListener rejoins once removal succeeds. Otherwise
 * it joins at once. Either way the join uses the network name, passphrase, address and frequency
 * already stored on the controller, so those must be set beforehand.
 */
package app.device2

import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import logging.LogConfig

internal class GroupInfoHandler(private val controller: WifiP2pController)
    : WifiP2pManager.GroupInfoListener {
    override fun onGroupInfoAvailable(groupInfo: WifiP2pGroup?) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "onGroupInfoAvailable")
        }
        if (groupInfo != null) {
            if (LogConfig.logLevel >= 2) {
                Log.w("obrevoBLE", "Apps using Wi-Fi P2P channels are already turned off")
            }
            // An existing group has to be removed first; the listener reconnects on success
            controller.p2pManager?.removeGroup(controller.channel!!, controller.removeGroupListener)
            return
        }
        val networkName = controller.networkName
        val passphrase = controller.passphrase
        val deviceAddress = controller.deviceAddress
        controller.connectToGroup(networkName, controller.groupFrequency, passphrase, deviceAddress)
    }
}

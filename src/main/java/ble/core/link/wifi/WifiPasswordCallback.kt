/*
 * Given a Wi-Fi password, this callback reads the current DHCP gateway address and passes it to
 * the sender with the connected network's SSID, frequency and the password.
 */
package ble.core.link.wifi

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Log
import logging.LogConfig
import app.wifi.WifiHelper

class WifiPasswordCallback(private val context: Context, private val sender: WifiConfigSender, private val info: WifiInfo) : (String) -> Unit{
    override fun invoke(pwd: String) {
        // dhcpInfo.gateway is an int, which WifiHelper turns into dotted text before logging and
        // sending.
        val manager: WifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if(LogConfig.logLevel >= 3)
            Log.i("obrevoBLE", WifiHelper.intToIpString(manager.dhcpInfo.gateway) + "当前网关ip是：")
        sender.sendSsidInfo(false, WifiHelper.intToIpString(manager.dhcpInfo.gateway), info.ssid, pwd, info.frequency)
    }
}

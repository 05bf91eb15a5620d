/*
 * Once a password is supplied, reads the current gateway from the WifiManager DHCP info and sends
 * it, with the joined network's SSID and frequency, to the TV through connector.sendSsidInfo
 * without requesting a static IP.
 */
package link.device.connect.wifi

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Log

import app.wifi.WifiHelper

import logging.LogConfig

internal class ConnectWithPasswordCallback(
    private val context: Context,
    private val connector: TvWifiConnector,
    private val wifiInfo: WifiInfo,
): (String?) -> Unit {


    override fun invoke(pwd: String?) {
        val gateWayIp: String
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // This text is only for the log; the raw address is converted again below.
        gateWayIp = "当前网关ip是：" + WifiHelper.intToIpString(wifiManager.dhcpInfo.gateway)

        if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", gateWayIp)
        connector.sendSsidInfo(false, WifiHelper.intToIpString(wifiManager.dhcpInfo.gateway), wifiInfo.ssid, pwd, wifiInfo.frequency)
    }
}

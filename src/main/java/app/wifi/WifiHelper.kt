package app.wifi

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Xml
import ble.dispatch.BleDataUtils
import com.transsion.kolun.kolunscanner.KolunScannerManager
import java.io.StringReader
import java.net.Inet4Address
import java.net.NetworkInterface
import logging.LogConfig
import org.xmlpull.v1.XmlPullParser

/**
 * Wi-Fi steps of the phone/TV link: addresses, band support, and joining or reading networks
 * through the system scanner service, which holds the privileges an app lacks.
 */
object WifiHelper {

    // dhcpInfo and WifiInfo keep IPv4 addresses little-endian: 0x0101A8C0 is 192.168.1.1
    fun intToIpString(ip: Int): String =
        "${ip and 0xFF}.${(ip shr 8) and 0xFF}.${(ip shr 16) and 0xFF}.${(ip shr 24) and 0xFF}"

    fun is5GhzSupported(context: Context): Boolean =
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).is5GHzBandSupported

    fun getWifiConnectionInfo(context: Context): WifiInfo =
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo

    // Hardware address of wlan0; WifiInfo only gives a placeholder to apps
    fun readWifiMacAddress(): String {
        val wlan = NetworkInterface.getByName("wlan0")?.hardwareAddress ?: return "02:00:00:00:00:00"
        return wlan.joinToString(":") { String.format("%02x", it) }
    }

    fun ensureWifiEnabled(): Boolean = KolunScannerManager.getInstance().setWifiEnable(true)

    // Address of this phone on its soft-AP interface, "0.0.0.0" while no hotspot is up
    fun getHotspotIpAddress(): String {
        val interfaces = NetworkInterface.getNetworkInterfaces() ?: return "0.0.0.0"
        for (networkInterface in interfaces) {
            if (!networkInterface.name.startsWith("ap") && !networkInterface.name.startsWith("swlan")) continue
            for (address in networkInterface.inetAddresses) {
                if (address is Inet4Address && !address.isLoopbackAddress) return address.hostAddress ?: continue
            }
        }
        return "0.0.0.0"
    }

    // Joins the network and fixes the phone's address on it, so the peer can reach it at once
    fun connectWlanWithStaticIp(ip: String, gateway: String, ssid: String, password: String): Boolean {
        val scanner = KolunScannerManager.getInstance()
        if (!scanner.connectWifi(ssid, password, "WPA_PSK", "false", "main")) {
            BleDataUtils.logError("connectWlanWithStaticIp: connect $ssid failed")
            return false
        }
        return scanner.setStaticIpAddressAndConnectWifi(ip, "255.255.255.0", gateway, gateway, ssid)
    }

    // The TV side joins the phone's network at LogConfig.remoteIpAddress; with isConnection false it only forgets nothing
    fun connectWifiWithStaticIp(context: Context, isConnection: Boolean, ssid: String, password: String, gateway: String) {
        if (!isConnection) {
            if (LogConfig.logLevel >= 3) BleDataUtils.logInfo("connectWifiWithStaticIp: peer is not on wifi, nothing to join")
            return
        }
        connectWlanWithStaticIp(LogConfig.remoteIpAddress, gateway, ssid, password)
    }

    // Password of the network the phone is on, null when the scanner service can't tell
    fun readWifiPassword(ssid: String, callback: (String?) -> Unit) {
        val config = KolunScannerManager.getInstance().getCurrentConnectWifiConfiguration()
        callback(if (config != null && config.ssid?.trim('"') == ssid.trim('"')) config.preSharedKey?.trim('"') else null)
    }

    // Reads SSID and PreSharedKey out of the soft-AP config store xml
    fun readSoftApCredentials(content: String, onSuccess: (HashMap<String, String>) -> Unit, onFailure: (Exception) -> Unit) {
        try {
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(content))
            val result = HashMap<String, String>()
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                val name = parser.getAttributeValue(null, "name")
                if (name == "SSID" || name == "PreSharedKey") {
                    result[name] = parser.nextText().trim('"')
                }
            }
            if (result.containsKey("SSID")) onSuccess(result) else onFailure(IllegalStateException("no SSID in soft ap config"))
        } catch (e: Exception) {
            onFailure(e)
        }
    }
}

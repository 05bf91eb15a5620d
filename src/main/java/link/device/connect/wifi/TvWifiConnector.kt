/*
 * Puts the phone and a TV on one local network and reports the outcome. connectToTvWifi joins the
 * TV's Wi-Fi with a static IP when the TV band is not 5 GHz or the phone supports 5 GHz; otherwise
 * it opens a 2.4 GHz phone hotspot through startHotspot. The hotspot credentials, saved or
 * default, reach the TV via sendSsidInfo over wifiDevice, either directly or from apStateReceiver
 * once the AP is up. Outcomes are reported through onConnected and onFailed.
 */
package link.device.connect.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import app.ble.message.WifiConfig
import app.codec.ByteConverter
import app.wifi.WifiHelper

import ble.dispatch.BleDataUtils

import com.transsion.kolun.kolunscanner.KolunScannerManager
import com.obrevo.protocol.ble.spec.DeviceWifiWithBle

import kotlin.jvm.internal.Ref

import logging.LogConfig

import java.util.Timer

import scan.ScanTimerTask

internal class TvWifiConnector(
    context: Context,
   val wifiDevice: DeviceWifiWithBle,
) {

    /**
     * Success hook; while it is null, the result is silently dropped.
     */
    var onConnected: (() -> Unit)? = null

    /**
     * Failure hook; it gets 101 when the static-IP join fails and 102 from ScanTimerTask's failure
     * action.
     */
    var onFailed: ((Int) -> Unit)? = null

    /**
     * Hotspot credentials keyed SSID and PreSharedKey; apStateReceiver reads them when the AP
     * comes up.
     */
    var wifiConfig: HashMap<String, String>? = null

    /**
     * Picks frequency 5745 or 2437 for hotspot reports; connectToTvWifi's local is5G does not
     * change it.
     */
    var is5G = false

    var context: Context? = context

    /**
     * On state 13, which the code logs as hotspot on, the receiver reports to the TV and then
     * unregisters itself, so later broadcasts are ignored. State 11 is only logged.
     */
    val apStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("android.net.wifi.WIFI_AP_STATE_CHANGED" == intent.action) {
                val state = intent.getIntExtra("wifi_state", 0)
                val mes: String
                when (state) {
                    13 -> {
                        val hotSpotIp = WifiHelper.getHotspotIpAddress()
                        mes = "BroadcastReceiver 热点已开启  获取热点IP：" + WifiHelper.getHotspotIpAddress()
                        if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", mes)
                        if (hotSpotIp != "0.0.0.0"){
                            sendSsidInfo(true, WifiHelper.getHotspotIpAddress(), wifiConfig?.get("SSID"), wifiConfig?.get("PreSharedKey"), if (is5G) 5745 else 2437)
                            val ref = Ref.IntRef()
                            // A non-daemon Timer runs ScanTimerTask at once and then every 100 ms;
                            // no reference to the Timer is kept here.
                            Timer(false).schedule(ScanTimerTask(ref, { onFailed?.invoke(102) }, { onConnected?.invoke() }), 0L, 100L)
                        }
                        // Uses the connector's stored context, the one used for registration, not
                        // onReceive's parameter.
                        this@TvWifiConnector.context?.unregisterReceiver(apStateReceiver)
                    }

                    11 -> {
                        mes = "BroadcastReceiver 热点已关闭"
                        if (LogConfig.logLevel >= 3)  Log.i("obrevoBLE", mes)
                    }
                }
            }
        }
    }

    fun connectToTvWifi(context: Context,wifiInfo: WifiConfig) {


        // 判断tv端连的wifi是否支持5G

        val wifiFrequency = wifiInfo.frequency
        // Inclusive MHz range: 5180 gives true, 2437 gives false.
        val is5G = wifiFrequency in 4901..5899
        BleDataUtils.logInfo("判断tv连着的wifi所在的频率是否是5G : " + "$is5G")
        if (is5G) {
            // tv连着的wifi是5G
            //判断手机支持5G吗 如果支持 就一样 如果不支持 就开2.4g热点的softap 就完了
            if (WifiHelper.is5GhzSupported(context)) {
                // 手机支持5g
                BleDataUtils.logInfo("手机也支持5g  所以 手机根据tv中ssid 密码加密方式等信息去连接tv连接的wifi 建立局域网")
                // GATT is disconnected before joining, while sendSsidInfo, used on the hotspot
                // path, needs it connected.
                wifiDevice.disconnectGatt()
                // Success fires onConnected and failure fires onFailed(101); both return
                // immediately, with no hotspot fallback.
                if (WifiHelper.connectWlanWithStaticIp(wifiInfo.ip, wifiInfo.gateway, wifiInfo.ssid, wifiInfo.pwd)) {
                    BleDataUtils.logInfo("手机连接tv的wifi成功 建立局域网成功")
                    onConnected?.invoke()
                    return
                } else {
                    BleDataUtils.logInfo("手机连接tv的wifi失败 建立局域网失败")
                    onFailed?.invoke(101)
                    return
                }
            } else {
                BleDataUtils.logInfo("tv连着的wifi是5G 但是手机不支持5g  手机开启2.4g热点")
                // No result is reported here; it arrives later through the receiver or the
                // credential callbacks.
                startHotspot(false)
            }
        } else {
            // tv连着的wifi不是5G
            BleDataUtils.logInfo("tv连着的wifi所在的频率不是5G 手机根据tv中ssid 密码加密方式等信息去连接tv连接的wifi 建立局域网 ")
            wifiDevice.disconnectGatt()
            if (WifiHelper.connectWlanWithStaticIp(wifiInfo.ip, wifiInfo.gateway, wifiInfo.ssid, wifiInfo.pwd)) {
                BleDataUtils.logInfo("手机连接tv的wifi成功 建立局域网成功")
                onConnected?.invoke()
            } else {
                BleDataUtils.logInfo("手机连接tv的wifi失败 建立局域网失败")
                onFailed?.invoke(101)
            }
        }
    }

    /**
     * Defaults are stored in wifiConfig, which is created first when it is still null, so the
     * receiver sends the same SSID and password the AP is started with.
     */
    fun startDefaultSoftAp(is5G: Boolean) {
        wifiConfig = (wifiConfig ?: HashMap()).apply {
            put("SSID", "example_hotspot")
            put("PreSharedKey", "123456789")
        }

        // Register the receiver
        this.context?.registerReceiver(apStateReceiver, IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"))
        // The receiver is registered before startSoftAp so the enabled broadcast is not missed.
        KolunScannerManager.getInstance().startSoftAp(is5G, "example_hotspot", "123456789")
    }
    fun startHotspot(is5G: Boolean) {
        val state =  KolunScannerManager.getInstance().isWifiApOpen()
        if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "phoneOpenHotSpot isCurrentApOpen :$state")
        // Stored for the asynchronous callbacks, which read this.is5G.
        this.is5G = is5G
        if (state == 13) {
            val path = KolunScannerManager.getInstance().readFileUserSystemPermission("/data/misc/apexdata/com.android.wifi/WifiConfigStoreSoftAp.xml")
            // An empty result means the config could not be read, so the default AP starts.
            // Otherwise, since the AP is already on, a successful parse reports straight to the
            // TV.
            if (path.isNotEmpty()) {
                // 读取当前手机开启的热点的 ssid 密码
                WifiHelper.readSoftApCredentials(path, onSuccess = { wifiConfigInfo: HashMap<String, String> ->
                    wifiConfig = wifiConfigInfo
                    val mes = "热点本身就是开着的  获取ip ： " + WifiHelper.getHotspotIpAddress()
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", mes)
                    sendSsidInfo(
                        true, WifiHelper.getHotspotIpAddress(),
                        wifiConfigInfo["SSID"], wifiConfigInfo["PreSharedKey"], (if (this.is5G) 5745 else 2437)
                    )
                }, onFailure = { error: Exception ->

                    startDefaultSoftAp(is5G)
                    val mes = "获取当前手机热点ssid 和密码 失败 error ： " + error.toString()
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", mes)
                })
            } else {
                // 没有读取到读取WifiConfigStoreSoftAp中的热点信息信息 手机根据默认的ssid pwd打开2.4g热点
                startDefaultSoftAp(is5G)
            }

        } else {
            // phone没有开启hot spot
            val result = KolunScannerManager.getInstance().readFileUserSystemPermission("/data/misc/apexdata/com.android.wifi/WifiConfigStoreSoftAp.xml")
            // With the hotspot off, a successful parse registers the receiver and starts the AP
            // with the saved credentials; a failed parse or an empty read starts the default AP.
            if (result.isNotEmpty()) {
                WifiHelper.readSoftApCredentials(result, onSuccess = { wifiConfigInfo ->
                    // 获取热点信息成功
                    this.context?.registerReceiver(apStateReceiver, IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"))
                    KolunScannerManager.getInstance().startSoftAp(is5G, wifiConfigInfo["SSID"], wifiConfigInfo["PreSharedKey"])
                    this.wifiConfig = wifiConfigInfo
                }, onFailure = {
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "没有读取到读取WifiConfigStoreSoftAp中的热点信息信息 手机根据默认的ssid pwd打开2.4g热点")
                    startDefaultSoftAp(is5G)})

            } else {
                startDefaultSoftAp(is5G)
            }

        }
    }


    // 向设置的地址发送 wlan 连接信息
    fun sendSsidInfo(
        isNeedSetStaticIp: Boolean,
        gateWayIp: String,
        ssid: String?,
        pwd: String?,
        frequency: Int
    ) {
        if (LogConfig.logLevel >= 3)  Log.i(
            "obrevoBLE",
            "sendSsidInfo: 将手机端的信息 以及wifi密码 发给tv端 isNeedSetStaticIp: $isNeedSetStaticIp  gatewayIp: $gateWayIp  ssid:$ssid pwd:${pwd?.let { "***" }}"
        )
        // 获取 IP 地址最后一个点的位置
        val lastDotIndex: Int = gateWayIp.lastIndexOf('.')

        // 截取"xxx.xxx.xxx"部分
        val prefix: String = gateWayIp.substring(startIndex = 0, endIndex = lastDotIndex)
        LogConfig.remoteIpAddress = "${prefix}.249"
        if (gateWayIp == LogConfig.remoteIpAddress) {
            LogConfig.remoteIpAddress = "${prefix}.239"
        }

        if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "sendSsidInfo: gatewayIp:$gateWayIp, tv ip is ${LogConfig.remoteIpAddress}")
        // Null becomes empty, giving a length byte of 0.
        val ssidStr = ssid ?: ""
        val pwdStr = pwd ?: ""

        // Without GATT connected and MTU requested, the data is dropped with only an error log.
        if (wifiDevice.isGattConnected && wifiDevice.isMtuRequested) {
            // Byte order: static-IP flag, gateway bytes, two frequency bytes, the fixed byte 3,
            // SSID and password lengths, then both strings. Lengths are UTF-8 byte counts cut to
            // the low 8 bits, so a 300-byte SSID reads as 44.
            val sendData = ArrayList<Byte>()
            //是否分配IP
            sendData.add(
                (if (isNeedSetStaticIp) 1
                        else 0).toByte()
            )
            //IP地址;IP地址;IP地址;IP地址; 网关IP
            sendData.addAll(ByteConverter.ipToBytes(gateWayIp).toList())
            //WiFi频率;WiFi频率;
            sendData.addAll(ByteConverter.intToBytes(frequency, 2).toList())
            //加密方式
            sendData.add(3.toByte())
            //SSID长度
            sendData.add(ssidStr.toByteArray(Charsets.UTF_8).size.toByte())
            //WiFi密码长度
            sendData.add(pwdStr.toByteArray(Charsets.UTF_8).size.toByte())
            //SSID
            sendData.addAll(ssidStr.toByteArray(Charsets.UTF_8).toList())
            //WiFi密码
            sendData.addAll(pwdStr.toByteArray(Charsets.UTF_8).toList())

            wifiDevice.sendCommand(6.toByte(), false, sendData.toByteArray())
        } else {
            if (LogConfig.logLevel >= 1)
                Log.e(
                    "obrevoBLE", "sendSsidInfo Error: GattConnect is ${wifiDevice.isGattConnected}, mIsMTURequested is ${wifiDevice.isMtuRequested}")
        }
    }
}

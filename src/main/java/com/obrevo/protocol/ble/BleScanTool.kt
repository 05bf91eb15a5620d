/*
 * Picks how a phone and a BLE peer, referred to as the TV, get onto the same Wi‑Fi network once
 * the peer has reported its Wi‑Fi state over GATT. AutoConnectCallback receives GATT server events
 * from a BleScanner session. onDescriptorWrite reads the peer's WifiConfig and Support5GAndMac and
 * compares them with the phone's own connection. It then either reports success, joins the peer's
 * network, shares the phone's Wi‑Fi password, or opens a hotspot. Each outcome reaches the
 * caller's onConnectSuccess or onConnectError with the remote MAC and IP held in LogConfig, and
 * the GATT link is then dropped.
 */
package com.obrevo.protocol.ble

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.util.Log
import app.transfer2.GattServerCallback
import com.transsion.kolun.kolunscanner.KolunScannerManager
import com.obrevo.protocol.nfbd.CharacteristicReadRequest
import logging.LogConfig
import kotlin.jvm.internal.Ref
import app.ble.message.BloodOxygen
import app.ble.message.BloodPressure
import app.ble.message.PhoneCloneInfo
import app.ble.message.Support5GAndMac
import app.ble.message.WifiConfig
import app.wifi.WifiHelper
import app.ble5.BleScanner
import scan.ScanTimerTask
import ble.dispatch.BleDataUtils
import java.util.Timer
import link.device.connect.wifi.ActionRelay
import link.device.connect.wifi.ActionWrapper
import link.device.connect.wifi.ConnectTvWifiAction
import link.device.connect.wifi.ConnectWithPasswordCallback
import link.device.connect.wifi.HotspotOnCallback
import link.device.connect.wifi.TvWifiConnector

/**
 * Serves only as a holder for the nested callback class and has no state of its own.
 */
class BleScanTool {
    /**
     * Both result callbacks are nullable, so a caller can leave out either one; every branch
     * invokes them with a safe call.
     */
    class AutoConnectCallback(
        private val session: BleScanner,
        private val onConnectSuccess: ((mac: String, ip: String) -> Unit)?,
        private val onConnectError: ((mac: String, ip: String, errorCode: Int) -> Unit)?
    ) : GattServerCallback {
        /**
         * Logs the received Wi‑Fi info at log level 3 or higher and forwards it unchanged to the
         * session's connectStateCallback, if one is set.
         */
        override fun onDescriptor(wifiInfo: WifiConfig) {
            val logMsg = "BleScanTool: onWifiEventChange, wifiInfo is $wifiInfo"
            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", logMsg)
            session.connectStateCallback?.invoke(wifiInfo)
        }

        /**
         * Only codes 100–103 and 300–309 have a log text; for any other code the else branch
         * returns from the method, so nothing is logged.
         */
        override fun onCode(errorCode: Int) {
            val errorMsg = when (errorCode) {
                100 -> "GATT已经连接成功!"
                101 -> "GATT已经断开连接!"
                102 -> "服务发现成功!"
                103 -> "描述符写(设置通知)成功!"
                300 -> "对端询问我们当前wifi信息"
                301 -> "对端询问我们后续连接方式是什么"
                302 -> "对端询问我们mac地址是多少"
                303 -> "对端询问我们ip地址是多少"
                304 -> "对端询问我们是否支持5G"
                305 -> "对端询问我们频率"
                306 -> "对端询问我们ssidInfo"
                307 -> "对端询问我们AP-STA信息，即询问我们是否支持5G和我们的静态IP是多少"
                308 -> "对端询问我们P2P信息"
                309 -> "对端询问我们wifi信息和ap-sta信息"
                else -> return
            }
            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", errorMsg)
        }
        /**
         * Entry point of the auto-connect flow, used once the peer has sent both its AP/STA info
         * and its Wi‑Fi info.
         */
        override fun onDescriptorWrite(is5gSupport: Support5GAndMac, wifiInfo: WifiConfig) {
            BleDataUtils.logInfo("received remote's apStaInfo and wifiInfo, now start auto connect wifi .......")
            val isUseKolunApi = session.isUseKolunScan
            BleDataUtils.logInfo("mIsUseKunlunApi is $isUseKolunApi, CommonConstant.isKolunLegal() is "+LogConfig.isKolunLegal())
            // The full network-matching logic runs only when the session uses the Kolun scanner
            // and LogConfig.isKolunLegal() returns true; otherwise the else branch reports success
            // straight away.
            if (isUseKolunApi && LogConfig.isKolunLegal()) {
                val context = session.context
                // The !! throws a NullPointerException if the session has no BLE device, before
                // any connector is built.
                val wifiBleDevice = session.wifiBleDevice!!
                TvWifiConnector(context, wifiBleDevice).apply {
                    this.context = context
                    // Success reports LogConfig's remote MAC and IP, not values taken from
                    // wifiInfo, and then closes the GATT link.
                    onConnected = {
                        onConnectSuccess?.invoke(LogConfig.remoteMacAddress, LogConfig.remoteIpAddress)
                        if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "wifi auto connect to build area network success, now disconnect ble")
                        session.wifiBleDevice?.disconnectGatt()
                    }
                    // Failure closes GATT the same way as success, so any branch that calls
                    // onFailed also ends the BLE session.
                    onFailed = { errorCode ->
                        onConnectError?.invoke(LogConfig.remoteMacAddress, LogConfig.remoteIpAddress, errorCode)
                        if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", "wifi auto connect to build area network error, now disconnect ble")
                        session.wifiBleDevice?.disconnectGatt()
                    }
                }.run {
                    // The value is reassigned below: it first means "phone has Wi‑Fi", then "same
                    // SSID", then "same access point".
                    var phoneIsConnectWifi: Boolean
                    val phoneConnectionWifiInfo: WifiInfo
                    val networkMonitor = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // The !! throws if the platform returns no Wi‑Fi NetworkInfo.
                    val wifiNetworkInfo: NetworkInfo = networkMonitor.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!
                    phoneIsConnectWifi = wifiNetworkInfo.isConnected
                    val remoteIsConnectWifi = wifiInfo.isConnected
                    val remoteFreq = wifiInfo.frequency
                    val remoteSsid = wifiInfo.ssid
                    // wifiDevice belongs to the connector that run receives, and several branches
                    // disconnect its GATT before they change networks.
                    val tvWifiDevice = wifiDevice
                    // run is inline, so each return inside this block leaves onDescriptorWrite
                    // itself and skips the startHotspot(false) call at the end.
                    if (remoteIsConnectWifi) {
                        if (phoneIsConnectWifi) {
                            phoneConnectionWifiInfo = WifiHelper.getWifiConnectionInfo(context)
                            // First test: the peer's SSID must equal the phone's SSID.
                            phoneIsConnectWifi = remoteSsid == phoneConnectionWifiInfo.ssid
                            //判断是否在同一个ap下
                            if (phoneIsConnectWifi) {
                                // Second test: the peer's reported MAC must equal the phone's
                                // BSSID, and the two frequencies must match. The same SSID on
                                // another access point or band therefore does not count as the
                                // same network.
                                phoneIsConnectWifi =
                                    wifiInfo.macAddress == phoneConnectionWifiInfo.bssid && remoteFreq == phoneConnectionWifiInfo.frequency
                            }
                            if (phoneIsConnectWifi) {
                                tvWifiDevice.disconnectGatt()
                                BleDataUtils.logInfo("手机和tv连接在同一个Ap下, now disconnect gatt")
                                onConnected?.invoke()
                                return
                            }else{
                                // 13: the phone's hotspot is enabled
                                if (KolunScannerManager.getInstance().isWifiApOpen()==13){
                                    // The nested lets build a hotspot callback and a TV-connect
                                    // action, both bound to this connector, and wrap them for
                                    // ScanTimerTask. Inside these lambdas, this and this@run are
                                    // the same connector.
                                    HotspotOnCallback(this).let { startApAction ->
                                        ConnectTvWifiAction(this@run,context,wifiInfo).let { connectTvAction ->
                                            ActionWrapper(startApAction).let { apStaCheckAction ->
                                                ActionRelay(connectTvAction).let { connectPeerAction ->
                                                    val ts = Ref.IntRef()
                                                    // Timer(false) runs the task on a non-daemon thread.
                                                    // ts is a shared counter that the task receives by
                                                    // reference.
                                                    val timer = Timer(false)
                                                    val timerTask = ScanTimerTask(
                                                        ts,
                                                        connectPeerAction,
                                                        apStaCheckAction
                                                    )
                                                    // Starts at once and repeats every 100 ms.
                                                    timer.schedule(timerTask, 0, 100)
                                                }
                                            }
                                        }
                                    }
                                    return
                                }else{
                                    // Used when the phone is on a different network and the
                                    // hotspot check does not return 13; it connects by using the
                                    // peer's reported Wi‑Fi info.
                                    connectToTvWifi(context,wifiInfo)
                                    return
                                }

                            }
                        } else {
                            //手机暂未连接任何wifi,判断tv是否已经连着手机的热点
                            val mKunlunApi = KolunScannerManager.getInstance()
                            // Reads the kernel ARP table. A row whose first whitespace-separated
                            // column equals the remote IP means the peer is already a neighbour of
                            // the phone, which the log reads as the TV sitting on the phone's
                            // hotspot.
                            val arpFileContent = mKunlunApi.readFileUserSystemPermission("/proc/net/arp")
                            BleDataUtils.logInfo("fastCheckIsTVConnectPhoneHot: readArpFile artFileContent :$arpFileContent ")
                            BleDataUtils.logInfo("fastCheckIsTVConnectPhoneHot: readArpFile CommonConstant.mRemoteIpAddress :${LogConfig.remoteIpAddress} ")
                            if (arpFileContent.lines().any { it.trim().split(Regex("\\s+")).firstOrNull() == "${LogConfig.remoteIpAddress}" }) {
                                BleDataUtils.logInfo("tv连着的是手机的热点")
                                onConnected?.invoke()
                                return
                            }

                            // The 5G test is an inclusive frequency range. For example, 5180 gives
                            // true, 2437 gives false, and 4900 gives false.
                            val isRemoteSupport5g = remoteFreq in 4901..5899
                            BleDataUtils.logInfo(
                                " tv连着wifi 手机没有连wifi tv所连着的wifi所在频率是否是5g tvWifiIsSupport5g : " +
                                        "$isRemoteSupport5g"
                            )
                            val wifiSsid = remoteSsid
                            val wifiPassword = wifiInfo.pwd //密码
                            val wifiGateway = wifiInfo.gateway // 网关
                            val wifiIpAddress = wifiInfo.ip

                            // If the peer is on 5G and the phone cannot use 5G, no connection is
                            // tried here. Control falls through to startHotspot(false).
                            if (isRemoteSupport5g) {
                                //tv所连着的wifi所在频率是5g
                                BleDataUtils.logInfo("tv所连着的wifi所在频率是5g 要先判断手机是否支持5g")
                                if (WifiHelper.is5GhzSupported(context)) {
                                    BleDataUtils.logInfo("tv所连着的wifi所在频率是5g 手机没有连着wifi 且手机支持5g 手机根据tv中ssid 密码和加密方式等信息去连接tv 建立局域网")
                                    // GATT is closed before the Wi‑Fi switch, so the result is
                                    // delivered only through onConnected or onFailed.
                                    tvWifiDevice.disconnectGatt()
                                    val actionWifi = WifiHelper.connectWlanWithStaticIp(
                                        wifiIpAddress,
                                        wifiGateway,
                                        wifiSsid,
                                        wifiPassword
                                    )
                                    if (actionWifi) {
                                        BleDataUtils.logInfo("tv连着wifi 手机没有连 且手机支持5g 建立局域网成功")
                                        onConnected?.invoke()
                                        return
                                    } else {
                                        BleDataUtils.logInfo("tv连着wifi 手机没有连 且手机支持5g 建立局域网失败")
                                        // 101 is the code passed on to onConnectError. That lambda
                                        // calls disconnectGatt again.
                                        onFailed?.invoke(101)
                                        return
                                    }
                                } else {
                                    BleDataUtils.logInfo(
                                        "tv所连着的wifi所在频率是5g 手机不支持5g  手机开启2.4g热点"
                                    )
                                }
                            } else { //不是5G
                                BleDataUtils.logInfo(
                                    "tv所连着的wifi所在频率不是5g  手机根据tv中ssid 密码加密方式等信息去连接tv连接的wifi"
                                )
                                tvWifiDevice.disconnectGatt()
                                // On non-5G networks the phone joins with the peer's SSID and
                                // password, and a static IP built from the peer's IP and gateway,
                                // without checking its own 5G support.
                                val actionWifi = WifiHelper.connectWlanWithStaticIp(
                                    wifiIpAddress,
                                    wifiGateway,
                                    wifiSsid,
                                    wifiPassword
                                )
                                if (actionWifi) {
                                    BleDataUtils.logInfo("手机连接tv的wifi成功 建立局域网成功")
                                    onConnected?.invoke()
                                    return
                                } else {
                                    BleDataUtils.logInfo("手机连接tv的wifi失败 建立局域网失败")
                                    onFailed?.invoke(101)
                                    return
                                }
                            }
                        }
                    } else {
                        BleDataUtils.logInfo("tv没有连着wifi")
                        // From here on, the peer has no Wi‑Fi, so the peer's 5G capability decides
                        // whether a 5G network can be shared with it.
                        val isTvSupport5g = is5gSupport.isSupport5G
                        if (phoneIsConnectWifi) {
                            BleDataUtils.logInfo("tv没有连着wifi 手机连着wifi")
                            val phoneIsConnect = WifiHelper.getWifiConnectionInfo(context)
                            // Same inclusive 4901..5899 range as above, applied to the phone's
                            // current connection.
                            val phoneWifiIs5G = phoneIsConnect.frequency in 4901..5899
                            BleDataUtils.logInfo("当前 手机端连着的wifi是否是5g phoneWifiIs5G ：$phoneWifiIs5G")
                            if (!phoneWifiIs5G) {
                                BleDataUtils.logInfo("手机获取当前连接的wifi的ssid pwd 给tv")
                                val wifiSsid = phoneIsConnect.ssid
                                // ConnectWithPasswordCallback is used as a (String?) -> Unit. It
                                // receives the password that readWifiPassword returns for the
                                // phone's SSID, so the phone can share that network with the peer.
                                val passwordCallback: (String?) -> Unit =
                                    ConnectWithPasswordCallback(context, this, phoneIsConnect)
                                WifiHelper.readWifiPassword(wifiSsid, passwordCallback)
                                return
                            } else if (isTvSupport5g){
                                BleDataUtils.logInfo("tv支持5g 手机直接发送已连接的wifi的ssid 信息给tv tv收到后去连接这个ap 建立局域网")
                                val wifiSsid = phoneIsConnect.ssid
                                val passwordCallback: (String?) -> Unit = ConnectWithPasswordCallback(context, this, phoneIsConnect)
                                WifiHelper.readWifiPassword(wifiSsid, passwordCallback)
                                return
                            }
                        } else {
                            BleDataUtils.logInfo("tv没有连着wifi 手机也没有连接wifi")
                            val isPhoneSupport5g = WifiHelper.is5GhzSupported(context)
                            // A 5G hotspot is opened only when both sides support 5G. Every other
                            // combination ends at startHotspot(false).
                            if (isTvSupport5g && isPhoneSupport5g) {
                                BleDataUtils.logInfo(
                                    "tv和手机都支持5g 开启5g热点," +
                                            "成功之后 手机发送ssid 密码等信息给tv tv收到后去连接手机的热点 建立局域网"
                                )
                                startHotspot(true)
                                return
                            } else {
                                BleDataUtils.logInfo("tv和手机不是都支持5g, isTvSupport5g ： $isTvSupport5g  isPhoneSupport5G : $isPhoneSupport5g ")
                            }
                        }
                    }
                    // Fallback for all cases that did not return: a 5G peer network with a phone
                    // that lacks 5G, a 5G phone network with a peer that lacks 5G, or neither side
                    // connected and not both 5G-capable.
                    startHotspot(false)
                }
            } else {
                // the BLE device must be present
                session.wifiBleDevice!!
                // Without the Kolun path, no Wi‑Fi work is done, and success is reported at once
                // with LogConfig's remote MAC and IP.
                onConnectSuccess?.invoke(LogConfig.remoteMacAddress, LogConfig.remoteIpAddress)
                if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "wifi auto connect to build area network success, now disconnect ble")
                session.wifiBleDevice?.disconnectGatt()
            }
        }

        /**
         * This and the overrides that follow are empty, so these GATT events are received but
         * ignored.
         */
        override fun onStatusByte(command: Byte, status: Int) {

        }

        override fun onState(message: BloodPressure) {

        }

        override fun onIndex(portNum: Int) {

        }

        override fun onMessage(message: BloodOxygen) {

        }

        override fun onFlag(command: Byte, status: Int) {

        }

        override fun onValue(portNum: Int) {

        }

        override fun onName(message: String) {
        }

        override fun onCharacteristicRead(request: CharacteristicReadRequest) {

        }

        override fun onService(message: PhoneCloneInfo) {

        }

    }
}

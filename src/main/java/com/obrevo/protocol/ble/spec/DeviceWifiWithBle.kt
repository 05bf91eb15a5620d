/*
 * Decodes and encodes Wi-Fi, device-info and phone-clone messages carried over a BLE link, on top
 * of the framing, acknowledgement and sendCommand support inherited from BleConnection. Incoming
 * frames enter onDataReceived, which switches on the function code. Small fixed-size replies go to
 * one-shot callback properties. Larger records are either reassembled by buildPacket into a
 * CallbackHolder, when that holder has a listener, or parsed inline and passed to callback. The
 * send methods first check that GATT is connected and the MTU was requested, and most write the
 * byte layouts the receiving branches read. buildPacket and dataIsParsedSuccess share the holder's
 * buffer, lastFrameIndex and listener, which are cleared once a final frame completes a model.
 */
package com.obrevo.protocol.ble.spec

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Log

import renleto.renleto.renleto.renleto.obrevo_c.BleConnection
import app.codec.ByteConverter
import logging.LogConfig
import ble.dispatch.BleDataUtils.logError
import ble.dispatch.BleDataUtils.logInfo
import app.ble.message.P2pInfo
import app.ble.message.PhoneCloneInfo
import app.ble.message.PhoneCloneModel
import app.ble.message.SsidInfoModel
import app.ble.message.Support5GAndMac
import app.ble.message.WifiConfig
import app.ble.message.WifiConnectType
import app.ble.message.WifiInfoAndApStaInfoModel
import app.ble.message.WifiInfoModel
import app.ble.parse.CallbackHolder
import app.ble.parse.FixedSizeModelFactory
import app.ble.parse.ModelFactory
import app.wifi.WifiHelper

/**
 * mContext is kept by the superclass and is used here to reach the connectivity and Wi-Fi system
 * services and WifiHelper.
 */
class DeviceWifiWithBle(mContext: Context, name: String) : BleConnection(mContext, name) {
    /**
     * 与 isDebugMode 同时为 true 时，才处理对端发来的 wifi 信息并回复
     */
    var isDebug = false
    /**
     * Codes 1 to 8 deliver their reply to a one-shot callback: onDataReceived invokes it once when
     * the payload size matches exactly, then sets it to null, so a second reply with the same code
     * is dropped until a caller assigns the callback again.
     */
    var onConnectTypeCallback: ((WifiConnectType) -> Unit)? = null
    /**
     * Receives the six bytes of code 2 as lowercase colon-separated hex, for example 0x0A becomes
     * "0a".
     */
    var onMacAddressCallback: ((String) -> Unit)? = null
    /**
     * Receives the four bytes of code 3 as a dotted decimal address, each byte read as unsigned.
     */
    var onIpAddressCallback: ((String) -> Unit)? = null
    /**
     * Receives true only when the single byte of code 4 equals 1.
     */
    var onSupport5GCallback: ((Boolean) -> Unit)? = null
    /**
     * Receives the two bytes of code 5 as a big-endian unsigned value, for example 0x1F 0xB9 gives
     * 8121.
     */
    var onPortNumberCallback: ((Int) -> Unit)? = null
    var onSupport5GAndMacCallback: ((Support5GAndMac) -> Unit)? = null
    var onP2pInfoCallback: ((P2pInfo) -> Unit)? = null

    /**
     * Handles one received frame: subIndex is the frame's sequence number and isAck asks for a
     * reply. dataIsParsed starts true and is set to false only by a sequence, length or
     * unknown-code failure; after the switch it selects between a success response and the
     * inherited failure path.
     */
    override fun onDataReceived(functionCode: Byte, subIndex: Int, isLast: Boolean, isAck: Boolean, data: List<Byte>) {
        // %02x on a Byte prints two hex digits, so code 10 is logged as 0x0a and a negative byte
        // such as -1 as 0xff.
        val functionCodeHexString = String.format("%02x", functionCode)
        logInfo("functionCode is 0x${functionCodeHexString}")
        var dataIsParsed = true
        when (functionCode.toInt()) {
            0 -> {
                // For every code, an empty payload reports 300 plus the function code (300 here,
                // 301 for code 1, and so on). For codes other than 9 and 11 processing then
                // continues, and the size checks below skip an empty list.
                if (data.isEmpty()) {
                    callback?.onCode(300)
                }
                if (data.size >= 20) {
                    // A listener on the factory means a caller wants the record reassembled across
                    // frames; without one, a single frame is decoded inline here.
                    if (WifiInfoModel.factory.listener != null) {
                        dataIsParsed = buildPacket(subIndex, WifiInfoModel.factory, data, isLast)
                    } else if (data[0].toInt() == 1 && !lengthsFit(data, 24, 22, 23)) {
                        logError("WifiInfo packet length mismatch, size is ${data.size}")
                        dataIsParsed = false
                    } else {
                        // When byte 0 is not 1, every field below falls back to zeros, empty
                        // strings and security 3, whatever the remaining bytes hold.
                        val currentIsWifiConnection = data[0].toInt() == 1
                        val currentMacAddress = if (currentIsWifiConnection) {
                            data.subList(1, 7).joinToString(":") {
                                String.format("%02x", it)
                            }
                        } else {
                            "00:00:00:00:00:00"
                        }
                        // The RSSI byte is kept signed, so 0xC4 becomes -60 dBm once converted
                        // with toInt.
                        val currentRssi = if (currentIsWifiConnection) data[7] else 0
                        // Link speed and frequency are big-endian 16-bit values masked to
                        // unsigned. For example, 0x01 0x2C gives 300, and 0x16 0x99 gives 5785.
                        val currentLinkSpeed =
                            if (currentIsWifiConnection) ((data[8].toInt() and 0xFF) shl 8) or ((data[9].toInt() and 0xFF) shl 0) else 0
                        val currentFrequency =
                            if (currentIsWifiConnection) ((data[10].toInt() and 0xFF) shl 8) or ((data[11].toInt() and 0xFF) shl 0) else 0
                        val currentScore = if (currentIsWifiConnection) (data[12].toInt() and 0xFF) else 0
                        val currentIpAddress = if (currentIsWifiConnection) {
                            data.subList(13, 17).joinToString(".") {
                                (it.toInt() and 0xFF).toString()
                            }
                        } else "0.0.0.0"
                        val currentGatewayAddress = if (currentIsWifiConnection) {
                            data.subList(17, 21).joinToString(".") {
                                (it.toInt() and 0xFF).toString()
                            }
                        } else "0.0.0.0"
                        val currentSecurity = if (currentIsWifiConnection) data[21] else 3
                        val currentSsidLength = if (currentIsWifiConnection) data[22].toInt() and 0xFF else 0
                        val currentPwdLength = if (currentIsWifiConnection) data[23].toInt() and 0xFF else 0
                        val currentSsid = if (currentIsWifiConnection) {
                            // SSID bytes start right after the 24-byte header; the password starts
                            // where the SSID ends, at 24 + ssidLength.
                            ByteConverter.bytesToString(data.subList(24, 24 + currentSsidLength).toByteArray())
                        } else {
                            ""
                        }
                        val currentPwd = if (currentIsWifiConnection) {
                            val currentStartPwdIndex = 24 + currentSsidLength
                            ByteConverter.bytesToString(data.subList(currentStartPwdIndex, currentStartPwdIndex + currentPwdLength).toByteArray())
                        } else {
                            ""
                        }

                        val currentWifiConfig = WifiConfig(
                            isConnected = currentIsWifiConnection,
                            macAddress = currentMacAddress,
                            rssi = currentRssi.toInt(),
                            linkSpeed = currentLinkSpeed,
                            frequency = currentFrequency,
                            score = currentScore,
                            ip = currentIpAddress,
                            gateway = currentGatewayAddress,
                            security = currentSecurity.toByte(),
                            ssid = currentSsid,
                            pwd = currentPwd
                        )
                        // The GATT link is closed before the parsed config is handed to
                        // callback.onDescriptor, so the receiver of that config gets it after the
                        // BLE connection has been released.
                        logInfo("tv已经连接上了phone连着的ap，现在断开gatt 连接")
                        this.disconnectGatt()
                        callback?.onDescriptor(currentWifiConfig)
                    }
                }
            }

            1 -> {
                if (data.isEmpty()) {
                    callback?.onCode(301)
                }
                // The payload must be exactly two bytes, connection type then role, which is the
                // same order sendTheFollowingConnectType writes.
                if (data.size == 2) {
                    onConnectTypeCallback?.invoke(WifiConnectType(data[0], data[1]))
                    onConnectTypeCallback = null
                }
            }

            2 -> {
                if (data.isEmpty()) {
                    callback?.onCode(302)
                }
                if (data.size == 6) {
                    onMacAddressCallback?.invoke(data.joinToString(":") {
                        String.format("%02x", it)
                    })
                    onMacAddressCallback = null
                }
            }

            3 -> {
                if (data.isEmpty()) {
                    callback?.onCode(303)
                }
                if (data.size == 4) {
                    onIpAddressCallback?.invoke(
                        data.joinToString(".") {
                            (it.toInt() and 0xFF).toString()
                        }
                    )
                    onIpAddressCallback = null
                }
            }

            4 -> {
                if (data.isEmpty()) {
                    callback?.onCode(304)
                }
                if (data.size == 1) {
                    onSupport5GCallback?.invoke(data[0].toInt() == 1)
                    onSupport5GCallback = null
                }
            }

            5 -> {
                if (data.isEmpty()) {
                    callback?.onCode(305)
                }
                if (data.size == 2) {
                    // The high byte comes first: 0x1F 0xB9 gives (31 shl 8) or 185 = 8121.
                    onPortNumberCallback?.invoke(((data[0].toInt() and 0xFF) shl 8) or ((data[1].toInt() and 0xFF) shl 0))
                    onPortNumberCallback = null
                }
            }

            6 -> {
                if (data.isEmpty()) {
                    callback?.onCode(306)
                }
                // The frame is always fed to SsidInfoModel's reassembly. The inline decode below
                // runs only when both debug flags are set and the SSID and password lengths in
                // bytes 8 and 9 fit after the 10-byte header.
                if (data.size >= 10) {
                    dataIsParsed = buildPacket(subIndex, SsidInfoModel.factory, data, isLast)
                    if (isDebug && isDebugMode && lengthsFit(data, 10, 8, 9)) {
                        // Layout: byte 0 is the connect flag, bytes 1 to 4 are the gateway
                        // address, bytes 8 and 9 hold the string lengths, and the SSID and then
                        // the password start at byte 10.
                        val isConnection = data[0].toInt() == 1
                        val gatewayAddress = data.subList(1, 5).joinToString(".") { (it.toInt() and 0xFF).toString() }
                        // 第 5~7 字节目前不使用
                        data[5]
                        data[6]
                        data[7]
                        val ssidLength = data[8].toInt() and 0xFF
                        val pwdLength = data[9].toInt() and 0xFF
                        val ssid = ByteConverter.bytesToString(data.subList(10, 10 + ssidLength).toByteArray())
                        val password =
                            ByteConverter.bytesToString(data.subList(10 + ssidLength, 10 + ssidLength + pwdLength).toByteArray())
                        val address = gatewayAddress.substring(0, gatewayAddress.lastIndexOf('.'))
                        LogConfig.remoteIpAddress = "${address}.249"
                        if (gatewayAddress == LogConfig.remoteIpAddress) {
                            LogConfig.remoteIpAddress = "${address}.239"
                        }
                        logInfo(
                            "接收手机发送过来的 ssid :${ssid}" + "  pwd : ***" + "  gatewayIp:${gatewayAddress}, tv ip is ${LogConfig.remoteIpAddress}"
                        )
                        // Joins the received network using the address chosen above, which is also
                        // stored in LogConfig.remoteIpAddress.
                        WifiHelper.connectWifiWithStaticIp(mContext, isConnection, ssid, password, gatewayAddress)
                    }
                }
            }

            7 -> {
                if (data.isEmpty()) {
                    callback?.onCode(307)
                }
                // Seven bytes: a 5 GHz flag of 1 or 0, followed by the six MAC bytes. This is the
                // layout sendSupport5GAndMac writes.
                if (data.size == 7) {
                    onSupport5GAndMacCallback?.invoke(
                        Support5GAndMac(
                            isSupport5G = data[0].toInt() == 1, macAddress = data.subList(1, 7).joinToString(":") {
                                String.format("%02x", it)
                            })
                    )
                    onSupport5GAndMacCallback = null
                }
            }

            8 -> {
                if (data.isEmpty()) {
                    callback?.onCode(308)
                }
                // Thirteen bytes: the 5 GHz flag, six MAC bytes, four static IP bytes and a
                // big-endian 16-bit frequency. This matches sendP2pInfo.
                if (data.size == 13) {
                    onP2pInfoCallback?.invoke(
                        P2pInfo(
                            isSupport5G = data[0].toInt() == 1, macAddress = data.subList(1, 7).joinToString(":") {
                                String.format("%02x", it)
                            }, staticIP = data.subList(7, 11).joinToString(".") { (it.toInt() and 0xFF).toString() },
                            frequency = ((data[11].toInt() and 0xFF) shl 8) or ((data[12].toInt() and 0xFF) shl 0)
                        )
                    )
                    onP2pInfoCallback = null
                }
            }

            9 -> {
                // A non-empty payload is a record to decode. An empty payload is a request for
                // this device's own information, which is answered below.
                if (data.isNotEmpty()) {
                    // The layout is the seven-byte 5 GHz-and-MAC prefix followed by the same Wi-Fi
                    // record as code 0, shifted by seven bytes. That makes the connect flag byte
                    // 7, the string lengths bytes 29 and 30, and the strings start at byte 31.
                    if (data.size >= 25) {
                        if (WifiInfoAndApStaInfoModel.listener != null) {
                            dataIsParsed = buildPacket(subIndex, WifiInfoAndApStaInfoModel, data, isLast)
                        } else if (data[7].toInt() == 1 && !lengthsFit(data, 31, 29, 30)) {
                            logError("WifiInfoAndApStaInfo packet length mismatch, size is ${data.size}")
                            dataIsParsed = false
                        } else {
                            val isSupport5G = data[0].toInt() == 1
                            val macAddress = data.subList(1, 7).joinToString(":") {
                                String.format("%02x", it)
                            }
                            // The peer's MAC is stored in LogConfig even when it reports no Wi-Fi
                            // connection. Its IP is stored only when it is connected.
                            LogConfig.remoteMacAddress = macAddress
                            val currentIsWifiConnection = data[7].toInt() == 1
                            val currentMacAddress = if (currentIsWifiConnection) {
                                data.subList(8, 14).joinToString(":") {
                                    String.format("%02x", it)
                                }
                            } else {
                                "00:00:00:00:00:00"
                            }
                            val currentRssi = if (currentIsWifiConnection) data[14].toInt() else 0
                            val currentLinkSpeed =
                                if (currentIsWifiConnection) ((data[15].toInt() and 0xFF) shl 8) or ((data[16].toInt() and 0xFF) shl 0) else 0
                            val currentFrequency =
                                if (currentIsWifiConnection) ((data[17].toInt() and 0xFF) shl 8) or ((data[18].toInt() and 0xFF) shl 0) else 0
                            val currentScore = if (currentIsWifiConnection) (data[19].toInt() and 0xFF) else 0
                            val currentIpAddress = if (currentIsWifiConnection) {
                                data.subList(20, 24).joinToString(".") {
                                    (it.toInt() and 0xFF).toString()
                                }
                            } else {
                                "0.0.0.0"
                            }
                            if (currentIsWifiConnection) {
                                LogConfig.remoteIpAddress = currentIpAddress
                            }
                            val currentGatewayAddress = if (currentIsWifiConnection) {
                                data.subList(24, 28).joinToString(".") {
                                    (it.toInt() and 0xFF).toString()
                                }
                            } else {
                                "0.0.0.0"
                            }
                            val currentSecurity = if (currentIsWifiConnection) data[28] else 3
                            val currentSsidLength = if (currentIsWifiConnection) data[29].toInt() and 0xFF else 0
                            val currentPwdLength = if (currentIsWifiConnection) data[30].toInt() and 0xFF else 0
                            val currentSsid = if (currentIsWifiConnection) {
                                ByteConverter.bytesToString(data.subList(31, 31 + currentSsidLength).toByteArray())
                            } else {
                                ""
                            }
                            val currentPwd = if (currentIsWifiConnection) {
                                val currentStartPwdIndex = 31 + currentSsidLength
                                ByteConverter.bytesToString(data.subList(currentStartPwdIndex, currentStartPwdIndex + currentPwdLength).toByteArray())
                            } else {
                                ""
                            }
                            val currentWifiConfig = WifiConfig(
                                isConnected = currentIsWifiConnection,
                                macAddress = currentMacAddress,
                                rssi = currentRssi,
                                linkSpeed = currentLinkSpeed,
                                frequency = currentFrequency,
                                score = currentScore,
                                ip = currentIpAddress,
                                gateway = currentGatewayAddress,
                                security = currentSecurity.toByte(),
                                ssid = currentSsid,
                                pwd = currentPwd
                            )
                            // The peer's 5 GHz-and-MAC pair and its Wi-Fi config are delivered
                            // together in one callback.
                            callback?.onDescriptorWrite(Support5GAndMac(isSupport5G, macAddress), currentWifiConfig)
                        }
                    }
                } else {
                    // Only when both debug flags are set does this device read its own adapter
                    // state and reply with code 9.
                    if (isDebug && isDebugMode) {
                        val isSupport5G = WifiHelper.is5GhzSupported(mContext)
                        val macAddress = WifiHelper.readWifiMacAddress()
                        val wifiInfo: WifiInfo? = WifiHelper.getWifiConnectionInfo(mContext)
                        if (wifiInfo == null) {
                            logError("准备回复对端wifiInfo和SUPPORT5G_AND_MAC，但wifiInfo是null，停止回复")
                            // Returning here skips callback.onCode(309) and the acknowledgement
                            // handling at the end of onDataReceived.
                            return
                        }
                        logInfo("回复对端当前SUPPORT5G_AND_MAC信息(${isSupport5G},${macAddress})和wifi连接信息 : ${wifiInfo}")
                        val connectManager: ConnectivityManager =
                            mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val wifiNetworkInfo: NetworkInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                        if (wifiNetworkInfo.isConnected) {
                            val ssid: String = wifiInfo.ssid
                            // readWifiPassword answers through a lambda, so the reply is sent from
                            // inside it. The log of the converted IP below may run before the
                            // reply is sent.
                            WifiHelper.readWifiPassword(ssid) { pwd ->
                                logInfo("getCurrentWifiConfigStoreInfo 获取到的密码 pwd :***")
                                sendWifiInfoAndSupport5GAndMac(
                                    Support5GAndMac(
                                        isSupport5G = isSupport5G, macAddress = macAddress
                                    ), WifiConfig(
                                        isConnected = true,
                                        macAddress = wifiInfo.bssid ?: "00:00:00:00:00:00",
                                        rssi = wifiInfo.rssi,
                                        linkSpeed = wifiInfo.linkSpeed,
                                        frequency = wifiInfo.frequency,
                                        score = wifiInfo.score,
                                        ip = wifiInfo.ipAddress.toLong().and(0xFF).toString() + "." + wifiInfo.ipAddress.toLong()
                                            .shr(8).and(0xFF).toString() + "." + wifiInfo.ipAddress.toLong().shr(16).and(0xFF)
                                            .toString() + "." + wifiInfo.ipAddress.toLong().shr(24).and(0xFF).toString(),
                                        gateway = WifiHelper.intToIpString(
                                            (mContext.getSystemService(
                                                Context.WIFI_SERVICE
                                            ) as WifiManager).dhcpInfo.gateway
                                        ),
                                        security = 3,
                                        ssid = wifiInfo.ssid,
                                        pwd = pwd ?: ""
                                    )
                                )
                            }
                        } else {
                            // The strings here do not reach the wire, because
                            // sendWifiInfoAndSupport5GAndMac writes a zero-filled record whenever
                            // isConnected is false.
                            sendWifiInfoAndSupport5GAndMac(
                                Support5GAndMac(
                                    isSupport5G = isSupport5G, macAddress = macAddress
                                ), WifiConfig(
                                    isConnected = false,
                                    macAddress = "00:00:00:00:00:00",
                                    rssi = 0,
                                    linkSpeed = 0,
                                    frequency = 0,
                                    score = 0,
                                    ip = "0.0.0.0",
                                    gateway = "0.0.0.0",
                                    security = 0,
                                    ssid = "0",
                                    pwd = "0"
                                )
                            )
                        }
                        logInfo("转换后的ip是：${WifiHelper.intToIpString(wifiInfo.ipAddress)}")
                    }
                    // Reached for every empty code-9 frame, whether or not a reply was sent,
                    // except when the early return above is taken.
                    callback?.onCode(309)
                }
            }

            10 -> {
                if (data.isEmpty()) {
                    callback?.onCode(310)
                }
                if (data.size >= 9) {
                    if (PhoneCloneModel.listener != null) {
                        dataIsParsed = buildPacket(subIndex, PhoneCloneModel, data, isLast)
                    } else if (!lengthsFit(data, 9, 4, 5, 6, 7, 8)) {
                        logError("PhoneClone packet length mismatch, size is ${data.size}")
                        dataIsParsed = false
                    } else {
                        val protocolVersion = data[0].toInt() and 0xFF
                        val support5G = data[1].toInt() == 1
                        val androidVersion = data[2].toInt() and 0xFF
                        val phoneBrand = data[3].toInt() and 0xFF
                        val phoneNameLength = data[4].toInt() and 0xFF
                        val softwareVersionLength = data[5].toInt() and 0xFF
                        val phoneUidLength = data[6].toInt() and 0xFF
                        val ssidLength = data[7].toInt() and 0xFF
                        val pwdLength = data[8].toInt() and 0xFF
                        // The five strings are packed back to back, so startIndex advances by each
                        // length in header order.
                        var startIndex = 9
                        val phoneName = ByteConverter.bytesToString(data.subList(startIndex, startIndex + phoneNameLength).toByteArray())
                        startIndex += phoneNameLength
                        val softwareVersion = ByteConverter.bytesToString(data.subList(startIndex, startIndex + softwareVersionLength).toByteArray())
                        startIndex += softwareVersionLength
                        val phoneUid = ByteConverter.bytesToString(data.subList(startIndex, startIndex + phoneUidLength).toByteArray())
                        startIndex += phoneUidLength
                        val ssid = ByteConverter.bytesToString(data.subList(startIndex, startIndex + ssidLength).toByteArray())
                        startIndex += ssidLength
                        val pwd = ByteConverter.bytesToString(data.subList(startIndex, startIndex + pwdLength).toByteArray())
                        // The last three constructor arguments are fixed values and are not read
                        // from the frame.
                        val phoneCloneInfo = PhoneCloneInfo(
                            protocolVersion, support5G, androidVersion, phoneBrand, phoneName, softwareVersion, phoneUid, ssid, pwd,
                            0, true, 0
                        )
                        callback?.onService(phoneCloneInfo)
                    }
                }
            }

            11 -> {
                if (data.isNotEmpty()) {
                    // Each byte is taken as an ASCII character and the resulting text is parsed as
                    // an int. The bytes '8' '1' '2' '1' give 8121, which is what sendPortNumber
                    // sends under 0x0B.
                    callback?.onValue(data.joinToString(separator = "") { it.toInt().toChar().toString() }.toInt())
                } else {
                    callback?.onCode(311)
                }
            }

            // Code 62 is accepted with no processing, so dataIsParsed stays true and an
            // acknowledgement still reports success.
            62 -> {
                // 暂不处理
                data.isEmpty()
            }

            else -> {
                logError("This functionCode in hex ${String.format("%02x", functionCode)} is not support yet !!")
                // Marking the frame unparsed makes a requested acknowledgement go through the
                // failure path.
                dataIsParsed = false
            }
        }
        if (isAck) {
            if (dataIsParsed) {
                // A success response is two bytes, the frame index then 0, sent as a header frame
                // under the same function code. Because of the toByte call, index 300 would be
                // sent as 44.
                val response = byteArrayOf(subIndex.toByte(), 0)
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "ResponseReceivedSuccess")
                }
                sendCommand(functionCode = functionCode, isHeader = true, response)
            } else {
                // Failure reporting is delegated to the inherited handler along with the function
                // code and frame index.
                mResponseReceiveFailst(functionCode, subIndex)
            }
        }
    }

    /**
     * Encodes the record that code 0 decodes, and sends it only while GATT is connected and the
     * MTU was requested. Otherwise it just logs at level 1 or above, and nothing is queued.
     */
    fun sendCurrentWifiInfo(wifiConfig: WifiConfig) {
        if (isGattConnected && isMtuRequested) {
            val data = mutableListOf<Byte>()
            val isWifiConnected = if (wifiConfig.isConnected) 1 else 0
            data.add(isWifiConnected.toByte())
            if (isWifiConnected != 0) {
                data.addAll(ByteConverter.macToBytes(wifiConfig.macAddress).toList())
                data.add(wifiConfig.rssi.toByte())
                data.addAll(ByteConverter.intToBytes(wifiConfig.linkSpeed, 2).toList())
                data.addAll(ByteConverter.intToBytes(wifiConfig.frequency, 2).toList())
                data.add(wifiConfig.score.toByte())
                data.addAll(ByteConverter.ipToBytes(wifiConfig.ip).toList())
                data.addAll(ByteConverter.ipToBytes(wifiConfig.gateway).toList())
                data.add(wifiConfig.security.toByte())
                // Each string length takes one byte written before the strings themselves, and the
                // receiver reads it as 0..255. Lengths are counted in UTF-8 bytes rather than
                // characters, so "café" counts as 5.
                data.add(wifiConfig.ssid.toByteArray(Charsets.UTF_8).size.toByte())
                data.add(wifiConfig.pwd.toByteArray(Charsets.UTF_8).size.toByte())
                data.addAll(wifiConfig.ssid.toByteArray(Charsets.UTF_8).toList())
                data.addAll(wifiConfig.pwd.toByteArray(Charsets.UTF_8).toList())
            } else {
                // A disconnected record is still 24 bytes: the flag 0 followed by 23 zero bytes.
                // That clears the receiver's 20-byte minimum, and the receiver then uses its own
                // defaults.
                data.addAll(ByteConverter.macToBytes("00:00:00:00:00:00").toList())
                data.add(0x00)
                data.addAll(ByteConverter.intToBytes(0, 2).toList())
                data.addAll(ByteConverter.intToBytes(0, 2).toList())
                data.add(0x00)
                data.addAll(ByteConverter.ipToBytes("0.0.0.0").toList())
                data.addAll(ByteConverter.ipToBytes("0.0.0.0").toList())
                data.add(0x00)
                data.add(0x00)
                data.add(0x00)
            }
            sendCommand(functionCode = 0x00, isHeader = false, data.toByteArray())
        } else {
            val mes = "sendCurrentWifiInfo Error: GattConnect is $isGattConnected, mIsMTURequested is $isMtuRequested"
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", mes)
            }
        }
    }

    /**
     * Always reports support as 1, regardless of the adapter.
     */
    fun sendIsSupport5G() {
        if (isGattConnected && isMtuRequested) {
            sendCommand(
                functionCode = 0x04,
                isHeader = false, byteArrayOf(0x01)
            )
        } else {
            val mes = "sendIsSupport5G Error: GattConnect is $isGattConnected, mIsMTURequested is $isMtuRequested"
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", mes)
            }
        }
    }

    /**
     * Sends a fixed literal MAC under code 2, which the peer reads through its six-byte branch.
     */
    fun sendMacAddress() {
        if (isGattConnected && isMtuRequested) {
            sendCommand(
                functionCode = 0x02,
                isHeader = false, ByteConverter.macToBytes("11:22:33:DD:EE:FF")
            )
        } else {
            val mes = "sendMacAddress Error: GattConnect is $isGattConnected, mIsMTURequested is $isMtuRequested"
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", mes)
            }
        }
    }

    /**
     * Sends a fixed literal address as four bytes under code 3.
     */
    fun sendIpAddress() {
        if (isGattConnected && isMtuRequested) {
            sendCommand(
                functionCode = 0x03,
                isHeader = false, ByteConverter.ipToBytes("192.168.49.56")
            )
        } else {
            val mes = "sendIpAddress Error: GattConnect is $isGattConnected, mIsMTURequested is $isMtuRequested"
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", mes)
            }
        }
    }

    /**
     * Writes the port as its decimal ASCII digits, four bytes, under 0x0B. This is the code-11
     * format that the receiver turns back into an int.
     */
    fun sendPortNumber() {
        if (isGattConnected && isMtuRequested) {
            sendCommand(
                functionCode = 0x0B,
                isHeader = false, 8121.toString().toByteArray()
            )
        } else {
            val mes = "sendPortNumber Error: GattConnect is $isGattConnected, mIsMTURequested is $isMtuRequested"
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", mes)
            }
        }
    }

    /**
     * Sends a fixed 5785 under code 5 as two bytes, high byte first. The loop runs i = 1 then i =
     * 0, giving 0x16 and then 0x99. On receive, code 5 delivers that value to
     * onPortNumberCallback.
     */
    fun sendFrequency() {
        if (isGattConnected && isMtuRequested) {
            val data = mutableListOf<Byte>()
            val frequency = 5785
            for (i in 1 downTo 0) {
                data.add(((frequency shr (i * 8)) and 0xFF).toByte())
            }
            sendCommand(
                functionCode = 0x05,
                isHeader = false,
                data.toByteArray(),
            )
        } else {
            val mes = "sendFrequency Error: GattConnect is $isGattConnected, mIsMTURequested is $isMtuRequested"
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", mes)
            }
        }
    }

    /**
     * Builds the 13-byte layout that the code-8 branch requires exactly: the flag, six MAC bytes,
     * four IP bytes and a two-byte frequency.
     */
    fun sendP2pInfo(p2pInfo: P2pInfo) {
        if (isGattConnected && isMtuRequested) {
            val data = mutableListOf<Byte>()
            data.add(if (p2pInfo.isSupport5G) 1.toByte() else 0.toByte())
            data.addAll(ByteConverter.macToBytes(p2pInfo.macAddress).toList())
            data.addAll(ByteConverter.ipToBytes(p2pInfo.staticIP).toList())
            data.addAll(ByteConverter.intToBytes(p2pInfo.frequency, 2).toList())
            sendCommand(
                functionCode = 0x08,
                isHeader = false,
                data.toByteArray(),
            )
        } else {
            val mes = "sendP2pInfo Error: GattConnect is $isGattConnected, mIsMTURequested is $isMtuRequested"
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", mes)
            }
        }
    }

    /**
     * Two bytes, connection type then role, matching the exact-size check for code 1.
     */
    fun sendTheFollowingConnectType(wifiConnectType: WifiConnectType) {
        if (isGattConnected && isMtuRequested) {
            val data = mutableListOf<Byte>()
            data.add(wifiConnectType.connectType)
            data.add(wifiConnectType.role)
            sendCommand(
                functionCode = 0x01,
                isHeader = false,
                data.toByteArray(),
            )
        } else {
            val mes = "sendTheFollowingConnectType Error: GattConnect is $isGattConnected, mIsMTURequested is $isMtuRequested"
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", mes)
            }
        }
    }

    fun sendSupport5GAndMac(support5GAndMac: Support5GAndMac) {
        if (isGattConnected && isMtuRequested) {
            val data = mutableListOf<Byte>()
            data.add(if (support5GAndMac.isSupport5G) 1.toByte() else 0.toByte())
            data.addAll(ByteConverter.macToBytes(support5GAndMac.macAddress).toList())
            sendCommand(
                functionCode = 0x07,
                isHeader = false,
                data.toByteArray(),
            )
        } else {
            val mes = "sendSupport5GAndMac Error: GattConnect is $isGattConnected, mIsMTURequested is $isMtuRequested"
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", mes)
            }
        }
    }

    /**
     * The payload is whatever PhoneCloneInfo.toBytes produces, sent unchanged under 0x0A.
     */
    fun sendPhoneCloneInfo(wifiConfig: PhoneCloneInfo) {
        if (isGattConnected && isMtuRequested) {
            sendCommand(
                functionCode = 0x0A,
                isHeader = false,
                wifiConfig.toBytes(),
            )
        } else {
            val mes = "sendPhoneCloneInfo Error: GattConnect is $isGattConnected, mIsMTURequested is $isMtuRequested"
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", mes)
            }
        }
    }

    /**
     * Prefixes the code-0 record with the 5 GHz flag and six MAC bytes, giving the 31-byte header
     * plus strings that the code-9 branch decodes.
     */
    fun sendWifiInfoAndSupport5GAndMac(support5GAndMac: Support5GAndMac, wifiConfig: WifiConfig) {
        if (isGattConnected && isMtuRequested) {
            val data = mutableListOf<Byte>()
            data.add(if (support5GAndMac.isSupport5G) 1.toByte() else 0.toByte())
            data.addAll(ByteConverter.macToBytes(support5GAndMac.macAddress).toList())
            val isWifiConnected = if (wifiConfig.isConnected) 1 else 0
            data.add(isWifiConnected.toByte())
            if (isWifiConnected != 0) {
                data.addAll(ByteConverter.macToBytes(wifiConfig.macAddress).toList())
                data.add(wifiConfig.rssi.toByte())
                data.addAll(ByteConverter.intToBytes(wifiConfig.linkSpeed, 2).toList())
                data.addAll(ByteConverter.intToBytes(wifiConfig.frequency, 2).toList())
                data.add(wifiConfig.score.toByte())
                data.addAll(ByteConverter.ipToBytes(wifiConfig.ip).toList())
                data.addAll(ByteConverter.ipToBytes(wifiConfig.gateway).toList())
                data.add(wifiConfig.security.toByte())
                data.add(wifiConfig.ssid.toByteArray(Charsets.UTF_8).size.toByte())
                data.add(wifiConfig.pwd.toByteArray(Charsets.UTF_8).size.toByte())
                data.addAll(wifiConfig.ssid.toByteArray(Charsets.UTF_8).toList())
                data.addAll(wifiConfig.pwd.toByteArray(Charsets.UTF_8).toList())
            } else {
                // The disconnected record is the same 24 zero-filled bytes as in
                // sendCurrentWifiInfo, so the whole payload is 31 bytes.
                data.addAll(ByteConverter.macToBytes("00:00:00:00:00:00").toList())
                data.add(0x00)
                data.addAll(ByteConverter.intToBytes(0, 2).toList())
                data.addAll(ByteConverter.intToBytes(0, 2).toList())
                data.add(0x00)
                data.addAll(ByteConverter.ipToBytes("0.0.0.0").toList())
                data.addAll(ByteConverter.ipToBytes("0.0.0.0").toList())
                data.add(0x00)
                data.add(0x00)
                data.add(0x00)
            }
            sendCommand(
                functionCode = 0x09,
                isHeader = false,
                data.toByteArray(),
            )
        } else {
            val mes = "sendWifiInfoAndSupport5GAndMac Error: GattConnect is $isGattConnected, mIsMTURequested is $isMtuRequested"
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", mes)
            }
        }
    }

    /**
     * 分包拼接：校验包序号连续后把数据追加到缓存，凑齐一个完整数据后交给解析回调
     */
    fun buildPacket(subIndex: Int, callbackHolder: CallbackHolder, receivePackage: List<Byte>, isLast: Boolean): Boolean {
        // A frame is accepted only if it follows the previous one, or wraps from 255 to 0. After a
        // reset lastFrameIndex is -1, so index 0 passes (0 - (-1) = 1). Previous 3 with new 5 is
        // rejected, and returns false without touching the buffer.
        val lastIndex = callbackHolder.lastFrameIndex
        if (subIndex - lastIndex != 1 && (subIndex != 0 || lastIndex != 255)) {
            return false
        }
        // The index is recorded before the bytes are parsed. A frame that fails later still
        // advances the sequence.
        callbackHolder.lastFrameIndex = subIndex
        if (callbackHolder.buffer == null) {
            callbackHolder.buffer = ArrayList()
        }
        // Fixed-size models complete when the buffer reaches maxSize. Each byte is offered to
        // dataIsParsedSuccess, which does nothing until then, so one frame can finish one record
        // and start the next.
        if (callbackHolder is FixedSizeModelFactory) {
            for (index in receivePackage.indices) {
                callbackHolder.buffer?.add(receivePackage[index])
                if (!dataIsParsedSuccess(index, callbackHolder, receivePackage, isLast)) {
                    return false
                }
            }
        } else if (callbackHolder is ModelFactory) {
            // Variable-size models first collect minSize bytes. The last headerSize of those bytes
            // carry the length, which updateExtraSize is given. After that, every further byte is
            // offered to dataIsParsedSuccess until the model completes.
            for (index in receivePackage.indices) {
                callbackHolder.buffer?.add(receivePackage[index])
                val size = callbackHolder.buffer?.size ?: 0
                if (size >= callbackHolder.minSize()) {
                    if (size == callbackHolder.minSize()) {
                        // 头部收齐后从中解析出数据总长度
                        val lengthBytes = callbackHolder.buffer?.subList(size - callbackHolder.headerSize(), size)
                        if (lengthBytes != null) {
                            callbackHolder.updateExtraSize(lengthBytes)
                            // If the header alone already equals maxSize, the model is complete at
                            // this byte and is parsed right away.
                            if (size == callbackHolder.maxSize() &&
                                !dataIsParsedSuccess(index, callbackHolder, receivePackage, isLast)
                            ) {
                                return false
                            }
                        }
                    } else if (!dataIsParsedSuccess(index, callbackHolder, receivePackage, isLast)) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Reads length bytes as unsigned and checks that offset plus their sum fits the payload. The
     * size test runs first, so the length indexes, all below offset at the call sites, are never
     * read past the end. For example, size 30 with offset 24 and lengths 4 and 8 gives 36, so the
     * check returns false.
     */
    private fun lengthsFit(data: List<Byte>, offset: Int, vararg lengthIndexes: Int): Boolean {
        if (data.size < offset) {
            return false
        }
        return offset + lengthIndexes.sumOf { data[it].toInt() and 0xFF } <= data.size
    }

    companion object {
        /**
         * 解析载体
         */
        fun dataIsParsedSuccess(
            subIndex: Int, callbackHolder: CallbackHolder, receivePackage: List<Byte>, isLast: Boolean
        ): Boolean {
            // Until the buffer holds exactly maxSize bytes there is nothing to parse, so true is
            // returned to let reassembly continue.
            if (callbackHolder.buffer == null || callbackHolder.buffer!!.size != callbackHolder.maxSize()) {
                return true
            }
            // isLast carries the frame's "more frames follow" bit, so the final frame has it clear.
            val isLastData = !isLast && subIndex == receivePackage.size - 1
            val buffer = callbackHolder.buffer
            if (buffer != null) {
                try {
                    // create builds the model from the buffered bytes. An
                    // IndexOutOfBoundsException thrown while building or delivering it is logged
                    // and reported as a failure, and the buffer is left unchanged.
                    callbackHolder.listener?.invoke(callbackHolder.create(buffer), isLastData)
                } catch (e: IndexOutOfBoundsException) {
                    val mes = "error:${e.message}"
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", mes)
                    }
                    return false
                }
            }
            // Clearing, rather than discarding, lets the next record start in the same list.
            callbackHolder.buffer?.clear()
            if (isLastData) {
                callbackHolder.apply {
                    // After the last record the holder is fully reset: the buffer is dropped, the
                    // listener is removed, and lastFrameIndex returns to -1. The next transfer
                    // therefore starts at frame 0. With no listener, onDataReceived decodes codes
                    // 0, 9 and 10 inline again.
                    this.buffer = null
                    listener = null
                    lastFrameIndex = -1
                }
            }
            return true
        }
    }

}

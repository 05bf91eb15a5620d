/*
 * Controls the device's BT link over BLE. It builds BT setting and read packets, turns 20-byte BT
 * info replies into a BTInfo, and reports them to the registered listeners. Each reply is first
 * parsed into the handler's fields; a BtInfoNotifier then copies them, so listeners get the values
 * of that reply. Connecting runs as a loop on a main-looper Handler: startBtConnect checks every
 * 300 ms until the password check is confirmed. It then connects and sets a 15 s timeout, whose
 * message either resends settings or reports a timeout, depending on connectRetryCount.
 */
package app.device5

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evmero.protocol.BaseCommandHandler
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.listener.data.IDeviceBTConnectionListener
import com.evmero.protocol.listener.data.IDeviceBTInfoListener
import com.evmero.protocol.model.datas.BTInfo
import command.CommandBytes
import ble2.BluetoothDeviceLookup
import ble2.BluetoothDeviceManager
import ble.BleDevice
import z3.ConnectManager
import callback.ResponseCallback
import java.util.Objects

class BtInfoHandler : BaseCommandHandler() {
    /**
     * Runs on the main looper, so timeout messages and the resends they start are handled there;
     * removeCallbacksAndMessages(null) in the report path cancels both the 300 ms check and the 15
     * s timeout.
     */
    val timeoutHandler: Handler = BtTimeoutHandler(this, Looper.getMainLooper())
    var btInfoListener: IDeviceBTInfoListener? = null
    var btStatus: BTInfo.BTStatus? = null
    /**
     * Set by handler from byte 4: 0x01 means open with auto-connect, 0x02 means open without it,
     * and any other value means closed.
     */
    var btOpen = false
    var btAutoConnect = false
    var btFlagF = false
    var btFlagG = false

    /**
     * Reset only when it is even, so attempts are counted in pairs and an odd value means one
     * attempt is pending.
     */
    var connectRetryCount = 0

    /**
     * Keeps its owner so message handling can call back into the handler's connect and resend
     * methods; messages with other what values are ignored.
     */
    private class BtTimeoutHandler(val owner: BtInfoHandler, looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_A1_NOT_CHECKED_CONNECT -> {
                    // Fires 300 ms after startBtConnect found the password unconfirmed; calling
                    // startBtConnect again repeats that check, so this loops until confirmation
                    // and reports onDeviceBTConnecting on each pass.
                    owner.startBtConnect("等待A1校验通过，循环监测到密码后开始连接BT")
                }

                MSG_TO_CONNECT_BTCMD -> {
                    // Worked trace: the first startBtConnect raises the count from 0 to 1. After
                    // 15 s the count is odd, so settings are resent with open=false. If a later
                    // reply calls startBtConnect again, the count goes to 2, and the next timeout,
                    // being even, resets it and reports the timeout.
                    if (owner.connectRetryCount % 2 == 0) {
                        //重连计数为偶数时通知连接超时
                        owner.connectRetryCount = 0
                        owner.a(ConnectTimeoutNotifier(this))
                    } else {
                        owner.sendBtSetting(false, owner.btFlagF)
                    }
                }
            }
        }

        /**
         * The connection listener is read when this runs, not when the notifier is created.
         */
        private class ConnectTimeoutNotifier(val timeoutHandler: BtTimeoutHandler) : Runnable {
            override fun run() {
                timeoutHandler.owner.btConnectionListener?.onDeviceBTConnectTimeout()
            }
        }
    }

    var btConnectionListener: IDeviceBTConnectionListener? = null
    /**
     * Always builds with isSet=true and isSetAutoConnect=false, so byte 2 carries the open flag
     * and byte 4 is 0x01; e.g. isOpen=true and isAutoConnect=false give 0xBD 0x01 0x01 0x00 0x01
     * followed by zeros.
     */
    override fun setBtOpen(
        isOpen: Boolean,
        isAutoConnect: Boolean,
        client: BleDevice?,
        mac: String?,
        callback: ResponseCallback?,
    ) {
        super.setBtOpen(isOpen, isAutoConnect, client, mac, callback)
        val bytes = buildBtSettingPacket(true, isOpen, isAutoConnect, false)
        send(bytes, client, mac, callback)
    }

    /**
     * Must be assigned before sendBtSetting runs, including the resend started by a 15 s timeout,
     * because reading an unassigned lateinit property throws.
     */
    lateinit var bleClient: BleDevice
    /**
     * Used both to look up the device to connect in startBtConnect and as the target mac in
     * sendBtSetting.
     */
    var deviceMac: String? = null
    /**
     * Passed for resends started inside this handler, where the response code is not used.
     */
    val emptyResponse: ResponseCallback = EmptyResponseCallback.instance

    fun startBtConnect(reason: String) {
        // A retry started while the count is odd keeps it, so the second attempt of a pair is
        // counted on top of the first.
        if (connectRetryCount % 2 == 0) {
            connectRetryCount = 0
        }
        a(Runnable { btConnectionListener?.onDeviceBTConnecting() })
        // Without a confirmed password, no connect is tried and the count stays the same; the
        // check runs again after 300 ms through MSG_A1_NOT_CHECKED_CONNECT.
        if (!VPOperateManager.isPasswordConfirmBack) {
            timeoutHandler.postDelayed(Runnable { timeoutHandler.sendEmptyMessage(MSG_A1_NOT_CHECKED_CONNECT) }, 300L)
        } else {
            connectRetryCount++
            val device = BluetoothDeviceLookup.findDevice(deviceMac)
            BluetoothDeviceManager.Holder.INSTANCE.connect(device)
            // 50 * 300 ms is 15 000 ms; a CONNECTED or DISCONNECTED report that comes first
            // removes this pending message.
            timeoutHandler.postDelayed(Runnable { timeoutHandler.sendEmptyMessage(MSG_TO_CONNECT_BTCMD) }, 50 * 300.toLong())
        }
    }

    /**
     * Unlike setBtOpen, the caller chooses isSetting and autoConnectBySdk; isSetting=false writes
     * 0x00 into byte 2, so isOpen then has no effect on the packet.
     */
    override fun setBtConfig(
        isOpen: Boolean,
        isSetting: Boolean,
        isAutoConnect: Boolean,
        autoConnectBySdk: Boolean,
        client: BleDevice?,
        mac: String?,
        callback: ResponseCallback?,
    ) {
        super.setBtConfig(isOpen, isSetting, isAutoConnect, autoConnectBySdk, client, mac, callback)
        val bytes = buildBtSettingPacket(isSetting, isOpen, isAutoConnect, autoConnectBySdk)
        send(bytes, client, mac, callback)
    }

    private class EmptyResponseCallback : ResponseCallback {
        override fun onResponse(code: Int) {
        }

        companion object {
            val instance: EmptyResponseCallback = EmptyResponseCallback()
        }
    }

    /**
     * Goes through setBtOpen, so isOpen=false puts 0x02 in byte 2 and canConnect goes into byte 3.
     */
    fun sendBtSetting(isOpen: Boolean, canConnect: Boolean) {
        Objects.toString(bleClient)
        setBtOpen(isOpen, canConnect, bleClient, deviceMac, emptyResponse)
    }

    private class BtInfoNotifier(
        val type: Int,
        val result: Int,
        val owner: BtInfoHandler,
    ) : Runnable {
        /**
         * Read when the notifier is built, which handler does only after assigning currentBTInfo,
         * so the lateinit is set by then.
         */
        private val info: BTInfo = owner.currentBTInfo
        private val status: BTInfo.BTStatus? = owner.btStatus
        private val autoConnect: Boolean = owner.btAutoConnect
        private val flagF: Boolean = owner.btFlagF

        /**
         * The run reports the status and info captured when this notifier was created, so a packet
         * handled before this runs does not change what is reported.
         */
        override fun run() {
            when (type) {
                0x00.toInt() -> owner.btInfoListener?.onDeviceBTFunctionNotSupport()
                0x01.toInt() -> {
                    if (result == 0x01) {
                        Objects.toString(info)
                        owner.btInfoListener?.onDeviceBTInfoSettingSuccess(info)
                        // Here a connect starts only on a successful setting reply with
                        // BROADCASTING status and auto-connect off; this branch does not check
                        // isAutoConnectBTBySdk, unlike the report branch below.
                        if (status == BTInfo.BTStatus.BROADCASTING) {
                            if (!autoConnect) { //不自动回连
                                owner.startBtConnect("设置打开BT开关，设备不自动回连 =》 开始连接")
                            }
                        }
                    } else if (result == 0x00) {
                        owner.btInfoListener?.onDeviceBTInfoSettingFailed()
                    }
                }

                0x02.toInt() -> if (result == 0x01) {
                    Objects.toString(info)
                    owner.btInfoListener?.onDeviceBTInfoReadSuccess(info)
                } else if (result == 0x00) {
                    owner.btInfoListener?.onDeviceBTInfoReadFailed()
                }

                0x03.toInt() -> {
                    if (result == 0x01) {
                        Objects.toString(info)
                        owner.btInfoListener?.onDeviceBTInfoReport(info)
                        when (status) {
                            BTInfo.BTStatus.CONNECTED -> {
                                owner.btConnectionListener?.onDeviceBTConnected()
                                owner.timeoutHandler.removeCallbacksAndMessages(null)
                            }

                            BTInfo.BTStatus.DISCONNECTED -> {
                                owner.timeoutHandler.removeCallbacksAndMessages(null)
                                owner.btConnectionListener?.onDeviceBTDisconnected()
                            }

                            BTInfo.BTStatus.BROADCASTING -> {
                                // When the SDK is not set to auto-connect, a broadcasting report
                                // reaches only onDeviceBTInfoReport, and no connect or resend
                                // follows.
                                if (!VPOperateManager.getInstance().isAutoConnectBTBySdk) {
                                    return
                                }
                                if (autoConnect) {
                                    // With auto-connect on, a confirmed password reports the link
                                    // as disconnected; without one, settings are resent with
                                    // open=false and the byte-5 flag.
                                    if (VPOperateManager.isPasswordConfirmBack) {
                                        owner.btConnectionListener?.onDeviceBTDisconnected()
                                    } else { //没有密码
                                        owner.sendBtSetting(false, flagF)
                                    }
                                } else { //不自动回连
                                    owner.startBtConnect("收到设备上报 设备不回连 App发起连接->connectBT")
                                }
                            }

                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    lateinit var currentBTInfo: BTInfo

    override fun readBtInfo(client: BleDevice?, mac: String?, callback: ResponseCallback?) {
        super.readBtInfo(client, mac, callback)
        send(CommandBytes.READ_BT_INFO, client, mac, callback)
    }

    override fun handler(value: ByteArray?) {
        super.handler(value)
        // Packets shorter than 20 bytes are dropped without a callback; byte 1 is the reply type
        // and byte 2 the result that BtInfoNotifier switches on.
        if (value == null || value.size < 20) return
        val data1 = value[1]
        val data2 = value[2]
        val data3 = value[3]
        val data4 = value[4]
        val data5 = value[5]
        val data6 = value[6]
        val data7 = value[7]

        val btValue = data4.toInt()
        btOpen = btValue == 0x01 || btValue == 0x02
        btAutoConnect = btValue == 0x01
        btFlagF = data5.toInt() == 0x01
        btFlagG = data6.toInt() == 0x01
        // Byte 7 is stored raw in ConnectManager.btInfoFlag, outside this handler's own state.
        ConnectManager.btInfoFlag = data7
        btStatus = BTInfo.BTStatus.getBTStatusByValue(data3)
        currentBTInfo = BTInfo(
            btStatus!!,
            btOpen,
            btAutoConnect,
            btFlagF,
            btFlagG
        )

        // Type values other than 0x00 to 0x03, and results other than 0x00 and 0x01, produce no
        // callback.
        a(BtInfoNotifier(data1.toInt(), data2.toInt(), this))
    }

    companion object {
        private const val MSG_TO_CONNECT_BTCMD = 18
        private const val MSG_A1_NOT_CHECKED_CONNECT = 17
        fun buildBtSettingPacket(
            isSet: Boolean,
            isOpen: Boolean,
            isAutoConnect: Boolean,
            isSetAutoConnect: Boolean,
        ): ByteArray {
            // 构建数据包（20字节）
            val packet = ByteArray(20)
            // Bytes 5 to 19 stay zero.
            packet[0] = 0xBD.toByte()
            packet[1] = 0x01.toByte()

            // 第2字节（data1）
            packet[2] = if (isSet) { // 只有在isSet=true时才设置打开/关闭状态
                if (isOpen) 0x01.toByte() else 0x02.toByte()
            } else { // isSet=false时状态为:00
                0x00.toByte()
            }

            // 第3字节（data2）
            packet[3] = if (isAutoConnect) 0x01.toByte() else 0x00.toByte()

            // 第4字节（data3）
            packet[4] = if (isSetAutoConnect) 0x02.toByte() else 0x01.toByte()

            return packet
        }
    }
}

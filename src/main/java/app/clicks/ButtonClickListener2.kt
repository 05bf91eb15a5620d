/*
 * Runs one test action per button click, chosen by the tag fixed at construction: tags 0 to 12
 * each have their own branch, and any other value sets the drink reminder. Most branches reset
 * activity.pendingText, then check that the needed link (fileTransferHelper, socketSession,
 * deviceWifi or bleClient) exists and is ready. They then register the handler that will receive
 * the reply, and only after that send a command byte with its payload, so the reply reaches this
 * screen. Status is shown either by writing textView directly or by posting a task through
 * runOnUiThread that carries pendingText or a fixed code.
 */
package app.clicks

import android.bluetooth.BluetoothAdapter
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.ble.message.AppRemindInfoModel
import app.ble.message.CastControlModel
import app.ble.message.HeartRateInfo
import app.ble.message.TcpMotionEventModel
import app.ble2.ObrevoBleProtocol
import app.ble5.BleAdvertiser
import app.codec.ByteConverter
import app.device2.CreateGroupListener
import app.device2.WifiP2pController
import app.filetransfer.ServerSocketThread
import app.utils.AppUtils
import com.obrevo.protocol.ui.ObrevoMainActivity
import com.obrevo.protocol.ui.SupportModel516Function
import com.obrevo.protocol.ui.AppRemindHandler
import com.obrevo.protocol.ui.CastControlHandler
import com.obrevo.protocol.ui.ContinueSendCallback
import com.obrevo.protocol.ui.TcpDataHandler
import com.obrevo.protocol.ui.RemoteP2pInfoHandler
import com.obrevo.protocol.ui.FileReceivedHandler
import com.obrevo.protocol.ui.HeartRateCallback
import com.obrevo.protocol.ui.KeyEventHandler
import com.obrevo.protocol.ui.ModelInfoHandler
import com.obrevo.protocol.ui.PeerMacCallback
import com.obrevo.protocol.ui.TcpMotionEventHandler
import com.obrevo.protocol.ui.ThumbnailListHandler
import com.obrevo.protocol.ui.PeerSeqHandler
import common.ByteUtil
import java.io.File
import java.net.ServerSocket
import logging.LogConfig
import model.StringFormatter
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager
import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport
import ble.core.link.wifi.transport.SendUdpDataTask

/**
 * One instance is built per button; tag never changes after construction, so each click on that
 * button always takes the same branch of onClick.
 */
class ButtonClickListener2(
    val activity: ObrevoMainActivity,
    val textView: TextView,
    val tag: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = activity
        val textView = textView

        // Any tag outside 0 to 12, including negative values, falls to the else branch.
        when (tag) {
            0 -> {
                // 发送APP 信息到电脑
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_sendLapTopAppInfo !")
                }
                // These six bytes are passed unchanged to SendUdpDataTask as its first argument.
                val sceneId = byteArrayOf(0x66, 0x55, 0x44, 0x33, 0x22, 0x11)
                val fileTransferHelper: ObrevoBleProtocol? = activity.fileTransferHelper
                if (fileTransferHelper != null) {
                    // The !! throws if no path has been selected, and the click then ends before
                    // the status task below is posted.
                    val path : String = activity.selectedPath!!
                    val deviceType: Int =     activity.deviceTypeCode
                    // The send runs off the UI thread. If fileTransferHelper is null it is
                    // skipped, but the status task below is still posted.
                    AppUtils.startBackgroundThread(
                        SendUdpDataTask(
                            sceneId,
                            fileTransferHelper,
                            path,
                            deviceType
                        )
                    )
                }
                activity.runOnUiThread(StatusTextTask2(textView, 0))
            }
            1 -> {
                // 启动wifip2p监听
                activity.pendingText = ""
                // The old server thread is interrupted and its ServerSocket closed before the
                // helper is replaced, so the listening port is released before
                // ServerSocket(transport.mPort) binds it again below.
                activity.fileTransferHelper?.mServerBTSocket?.interrupt()
                activity.fileTransferHelper?.mServerSocket?.close()
                // A fresh helper is built on each click, and every listener and handler below is
                // attached to it, so nothing from an earlier session stays wired to it.
                val newHelper = ObrevoBleProtocol(activity.application, activity.productId, "192.168.49.1")
                activity.fileTransferHelper = newHelper
                newHelper.mP2pEnable = true
                newHelper.mP2pTcpMtu = activity.maxFrameSize
                // These factory listeners are shared by every caller, so this screen's handler
                // replaces any earlier one; clearing the buffer drops a half-collected model.
                @Suppress("UNCHECKED_CAST")
                AppRemindInfoModel.listener = AppRemindHandler(activity, textView) as (StringFormatter, Boolean) -> Unit
                AppRemindInfoModel.buffer = null
                newHelper.keyEventListener = KeyEventHandler(activity, textView)
                @Suppress("UNCHECKED_CAST")
                CastControlModel.factory.listener = CastControlHandler(activity, textView) as (StringFormatter, Boolean) -> Unit
                CastControlModel.factory.buffer = null
                @Suppress("UNCHECKED_CAST")
                TcpMotionEventModel.factory.listener = TcpMotionEventHandler(activity, textView) as (StringFormatter, Boolean) -> Unit
                TcpMotionEventModel.factory.buffer = null
                newHelper.fileListener = FileReceivedHandler(activity)
                newHelper.dataListener = TcpDataHandler(activity, textView)
                newHelper.deviceInfoListener = RemoteP2pInfoHandler(activity, textView)
                newHelper.thumbnailListener = ThumbnailListHandler(activity, textView)
                // This is the same object as newHelper, read back through the activity field.
                val transport = activity.fileTransferHelper!!
                transport.mProgressListener = FileTransferCallback(activity, textView)
                // 启动 P2p TCP 服务端
                if (!ByteUtil.waitForWifiEnabled()) {
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", "startP2pTcpServer: wifi开启超时，退出！")
                    }
                } else {
                    // If this path does not exist as a file, the store path falls back to the
                    // context's cache directory, and received files are written there.
                    var storePath = "asdasdasd"
                    if (!File("asdasdasd").exists()) {
                        storePath = transport.mContext.cacheDir.toString()
                        val message =
                            "Error: startTcpServer: fileStorePath[asdasdasd] not exists, now use default cache path[$storePath]!"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "启动P2p Tcp Server")
                    }
                    // This flag is set before the ServerSocket is created and cleared again if
                    // binding the port throws below.
                    P2pTransport.mIsDevice = true
                    try {
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", "startTcpServer")
                        }
                        // Binding can throw, for example if the port is still held. The catch then
                        // resets mIsDevice and returns, so no P2P group is created.
                        val serverSocket = ServerSocket(transport.mPort)
                        transport.mServerSocket = serverSocket
                        serverSocket.reuseAddress = true
                        transport.mSilentSocketPath = storePath
                        // The server thread gets the store path, the MTU copied from
                        // activity.maxFrameSize and the helper's clientThread. It is kept in
                        // mServerBTSocket so that the next click in this branch can interrupt it.
                        val serverThread = ServerSocketThread(
                            storePath,
                            transport.mP2pTcpMtu,
                            transport.mServerSocket,
                            transport.clientThread
                        )
                        transport.mServerBTSocket = serverThread
                        serverThread.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        P2pTransport.mIsDevice = false
                        return
                    }
                }
                // The event handler is registered before createGroup, so the group-creation events
                // can reach it. With a null p2pManager the call is skipped and no group is
                // created.
                activity.bleAdvertiser!!.register(WifiP2pEventHandler(activity, textView))
                WifiP2pController.setDefaultChannels()
                val p2pController = activity.bleAdvertiser!!
                val manager: WifiP2pManager? = p2pController.p2pManager
                manager?.createGroup(p2pController.channel, CreateGroupListener(p2pController))
            }
            2 -> {
                // 经 socket 会话发送命令 54
                val mSocket = activity.socketSession
                // With no session, the UI task with code 5 reports the state. No command is sent.
                if (mSocket == null) {
                    activity.runOnUiThread(MainActivityTextTask(textView, activity, 5))
                } else {
                    val verifyListener = PeerSeqHandler(activity, textView)
                    // Both the socket connection and BluetoothSppManager.isRunning must hold. The
                    // verify listener is attached only when the send actually happens, so a failed
                    // check leaves any earlier listener in place.
                    if (mSocket.isSocketConnected && BluetoothSppManager.isRunning) {
                        mSocket.verifyListener = verifyListener
                        // Command 54 carries an empty payload. Its reply goes to the
                        // PeerSeqHandler set just above.
                        mSocket.enqueueSendData(54.toByte(), false, ByteArray(0))
                    } else {
                        val message =
                            "Error: mIsSocketConnected is ${mSocket.isSocketConnected}, mIsMTUSet is ${BluetoothSppManager.isRunning}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
            }
            3 -> {
                // 停止ble蓝牙广播
                activity.pendingText = ""
                // Stopping the advertisement is synchronous here. The text is built from
                // pendingText, which was just cleared, so only the fixed message shows.
                BleAdvertiser.stopAdvertisement()
                textView.text = "停止ble蓝牙广播！${activity.pendingText}"
            }
            4 -> {
                // 连接 tv 设备
                if (!BluetoothAdapter.checkBluetoothAddress(activity.deviceWifi?.deviceAddress)) {
                    textView.text = "要连接的 tv mac不合法：" + activity.deviceWifi?.deviceAddress
                } else {
                    // The callback is set before connect() so connection events are delivered to
                    // this screen's text view.
                    activity.deviceWifi?.callback = WifiDeviceCallback(textView, activity)
                    activity.deviceWifi?.connect()
                    textView.text = "连接设备：" + activity.deviceWifi?.deviceAddress
                }
            }
            5 -> {
                // 获取设备mac地址
                activity.pendingText = ""
                val device = activity.deviceWifi
                // A null deviceWifi does nothing at all: nothing is logged and no text is shown.
                if (device != null) {
                    val handler = PeerMacCallback(activity, textView)
                    // The GATT link must be connected and the MTU request made before command 2 is
                    // written. The MAC callback is set first so the reply is delivered to it.
                    if (device.isGattConnected && device.isMtuRequested) {
                        device.onMacAddressCallback = handler
                        device.sendCommand(2.toByte(), false, ByteArray(0))
                    } else {
                        val message =
                            "getMacAddress Error: GattConnect is ${device.isGattConnected}, mIsMTURequested is ${device.isMtuRequested}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
            }
            6 -> {
                // 获取是否支持5G及mac地址
                activity.pendingText = ""
                val device = activity.deviceWifi
                if (device != null) {
                    val apStaInfoHandler = SupportModel516Function(activity, textView)
                    // Same readiness check as the MAC query. Command 7 answers through
                    // onSupport5GAndMacCallback, which is set first.
                    if (device.isGattConnected && device.isMtuRequested) {
                        device.onSupport5GAndMacCallback = apStaInfoHandler
                        device.sendCommand(7.toByte(), false, ByteArray(0))
                    } else {
                        val message =
                            "getSupport5GAndMac Error: GattConnect is ${device.isGattConnected}, mIsMTURequested is ${device.isMtuRequested}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
            }
            7 -> {
                // 获取设备型号
                val device = activity.bleClient
                if (device != null) {
                    val handler = ModelInfoHandler(activity, textView)
                    if (device.isGattConnected && device.isDescriptorWriteStatus) {
                        device.modelInfoHandler = handler
                        device.sendCommand(49.toByte(), false, ByteArray(0))
                    } else {
                        val message =
                            "getModelInfo Error: GattConnect is ${device.isGattConnected}, DescriptorWriteStatus is ${device.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
            }
            8 -> {
                // 获取心率信息
                activity.pendingText = ""
                val device = activity.bleClient
                if (device != null) {
                    val handler = HeartRateCallback(activity, textView)
                    if (device.isGattConnected && device.isDescriptorWriteStatus) {
                        // The heart-rate factory listener is shared, so this handler replaces any
                        // earlier one. Clearing the buffer makes sure the reply to 0x36 is parsed
                        // from an empty start.
                        @Suppress("UNCHECKED_CAST")
                        HeartRateInfo.FACTORY.listener = handler as (StringFormatter, Boolean) -> Unit
                        HeartRateInfo.FACTORY.buffer = null
                        // These eight bytes are sent unchanged as the payload of command 0x36.
                        val payload = byteArrayOf(0x15, 0x05, 0x03, 0x06, 0x15, 0x05, 0x04, 0x0C)
                        device.sendCommand(0x36, false, payload)
                    } else {
                        val message =
                            "getHeartRateInfo Error: GattConnect is ${device.isGattConnected}, DescriptorWriteStatus is ${device.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
            }
            9 -> {
                // 发送命令 112 并等待回调
                activity.pendingText = ""
                // This uses the sendCommand overload that takes a callback. If bleClient is null,
                // nothing is sent and no text is updated.
                activity.bleClient?.sendCommand(0x70.toByte(), ContinueSendCallback(activity, textView))
            }
            10 -> {
                // 设置女性生理周期（经期、排卵期、安全期）接口
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_FemalePhysiologicalCycle !")
                }
                // The three setPeriod calls run in order and each result appends to pendingText.
                // For example, a failure then two successes gives the failure line, then the
                // safe-period and ovulation success lines. A null bleClient makes every call
                // compare unequal to true, so all three report failure.
                activity.pendingText = if (activity.bleClient?.setPeriod(3, 7) == true) {
                    "调用设置女性生理周期接口成功\n设置经期：21-5-3 ~ 21-5-7"
                } else {
                    "\n调用设置女性生理周期（经期）接口失败" + activity.pendingText
                }
                activity.pendingText = if (activity.bleClient?.setPeriod(8, 15) == true) {
                    "${activity.pendingText}\n调用设置女性生理周期接口成功\n设置安全期：21-5-8 ~ 21-5-15"
                } else {
                    "${activity.pendingText}\n调用设置女性生理周期（安全期）接口失败"
                }
                activity.pendingText = if (activity.bleClient?.setPeriod(1, 11) == true) {
                    "${activity.pendingText}\n调用设置女性生理周期接口成功\n设置排卵期：21-5-1 ~ 21-5-11"
                } else {
                    "${activity.pendingText}\n调用设置女性生理周期（排卵期）接口失败"
                }
                activity.runOnUiThread(ActivityTextUpdater(textView, activity, 1))
            }
            11 -> {
                // 发送KeyEvent给对端
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_sendLapKeyEvent!")
                }
                // A null helper gives false without building the event. The status text below
                // still reports the failure.
                val success = if(activity.fileTransferHelper == null){
                    false
                } else {
                    // The event is a single BACK key-down with repeat count 1 and no meta state.
                    // Its event time is one millisecond after its down time.
                    val keyEvent = KeyEvent(
                        System.currentTimeMillis(),
                        System.currentTimeMillis() + 1,
                        KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_BACK,
                        1,
                        0
                    )
                    val mSocket = activity.fileTransferHelper!!
                    when {
                        // Sending needs both the helper's socket connection and
                        // P2pTransport.isTransferring. If either is false, this logs and reports
                        // failure.
                        !mSocket.mIsSocketConnected || !P2pTransport.isTransferring -> {
                            val message =
                                "Error: mIsSocketConnected is ${mSocket.mIsSocketConnected}, mIsMTUSet is ${P2pTransport.isTransferring}"
                            if (LogConfig.logLevel >= 1) {
                                Log.e("obrevoBLE", message)
                            }
                            false
                        }
                        else -> {
                            if (LogConfig.logLevel >= 3) {
                                Log.i("obrevoBLE", "send keyEvent is $keyEvent")
                            }
                            // The fields are appended in this fixed order: downTime, eventTime,
                            // action, keyCode, repeatCount, metaState. The receiver of command 118
                            // must read them back in the same order.
                            val keyEventBytes = ArrayList<Byte>().apply {
                                addAll(ByteConverter.longToBytes(8, keyEvent.downTime).toList())
                                addAll(ByteConverter.longToBytes(8, keyEvent.eventTime).toList())
                                addAll(ByteConverter.intToBytes(keyEvent.action, 4).toList())
                                addAll(ByteConverter.intToBytes(keyEvent.keyCode, 4).toList())
                                addAll(ByteConverter.intToBytes(keyEvent.repeatCount, 4).toList())
                                addAll(ByteConverter.intToBytes(keyEvent.metaState, 4).toList())
                            }
                            mSocket.enqueueSendData(118.toByte(), false, keyEventBytes.toByteArray())
                            keyEventBytes.clear()
                            true
                        }
                    }

                }
                // Only the success flag is shown. The error details go to the log alone.
                activity.pendingText = if (success) {
                    "调用发送KeyEvent给对端成功"
                } else {
                    "调用发送KeyEvent给对端失败"
                }
                activity.runOnUiThread(StatusTextUpdater(textView, activity, 5))
            }
            12 -> {
                // 查找设备（手表）
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_findDevice !")
                }
                // A null bleClient skips the block and the elvis operator turns it into false, so
                // the UI reports failure.
                val success = activity.bleClient?.let { client ->
                    if (!client.isGattConnected || !client.isDescriptorWriteStatus) {
                        val message =
                            "setFindDevice Error: GattConnect is ${client.isGattConnected}, DescriptorWriteStatus is ${client.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                        false
                    } else {
                        // Command 0x64 has an empty payload. Success here means only that the
                        // command was handed to sendCommand, not that the watch answered.
                        client.sendCommand(0x64.toByte(), false, ByteArray(0))
                        true
                    }
                } ?:  false
                activity.pendingText = if (success) {
                    "调用查找设备（手表）接口成功"
                } else {
                    "调用查找设备（手表）接口失败"
                }
                activity.runOnUiThread(StatusTextUpdater(textView, activity, 7))
            }
            else -> {
                // 设置喝水提醒接口
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setDrinkRemind !")
                }
                // Same readiness rule as the find-device branch. A null client or a link that is
                // not ready both give false.
                val success = activity.bleClient?.let { client ->
                    if (!client.isGattConnected || !client.isDescriptorWriteStatus) {
                        val message =
                            "setDrinkRemind Error: GattConnect is ${client.isGattConnected}, DescriptorWriteStatus is ${client.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                        false
                    } else {
                        val data = arrayListOf<Byte>().apply {
                            add(0x01) // 开关
                            add(0x09) // 开始时间小时
                            add(0x1E) // 开始时间分钟
                            add(0x0C) // 结束时间小时
                            add(0x0A) // 结束时间分钟
                            add(0x30) // 循环周期：48小时
                            // 提醒间隔（秒），3 字节高位在前
                            val intervalBytes = ArrayList<Byte>().apply {
                                // The pre-decrement yields shifts 2, 1 and 0. That gives three
                                // bytes, most significant first. For 1500 (0x0005DC) the bytes are
                                // 0x00, 0x05, 0xDC.
                                var shift = 3
                                while (--shift >= 0) {
                                    add((1500L shr (shift * 8) and 0xffL).toByte())
                                }
                            }
                            addAll(intervalBytes.toByteArray().toList())
                            add(0x03) // 提醒次数
                        }
                        // The payload is eleven bytes: six single-byte fields, the three interval
                        // bytes and the count. The success text below describes these same values.
                        client.sendCommand(0x6A.toByte(), false, data.toByteArray())
                        true
                    }
                } ?: false
                activity.pendingText = if (success) {
                    "调用设置喝水提醒接口成功\n开关：开；开始时间：9:30；结束时间：12:10；循环周期：48小时；提醒间隔：1500秒；提醒次数：3次"
                } else {
                    "调用设置喝水提醒接口失败"
                }
                activity.runOnUiThread(StatusTextUpdater(textView, activity, 6))
            }
        }
    }
}

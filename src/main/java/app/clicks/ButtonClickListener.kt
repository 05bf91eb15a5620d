/*
 * Turns a button press into one request to a paired device, choosing the request by the `action`
 * code fixed when the listener is built. Most branches follow the same path: clear the activity's
 * `pendingText`, check the connection flags on one of the activity's connection objects, send a
 * command byte with a payload, record a success or failure text in `pendingText`, then post a
 * numbered text task to the UI thread. Some branches first install a callback on a shared object
 * or on the connection, so the reply reaches this listener's `textView`. Branches that use `!!`
 * expect the activity's managers to exist already and throw if they do not.
 */
package app.clicks

import android.util.Log
import android.view.View
import android.widget.TextView
import com.obrevo.protocol.ui.ObrevoMainActivity
import com.obrevo.protocol.ui.BatteryLevelHandler
import com.obrevo.protocol.ui.WifiConnectedCallback
import com.obrevo.protocol.ui.BloodPressureInfoCallback
import com.obrevo.protocol.ui.WifiConnectFailedCallback
import com.obrevo.protocol.ui.WifiConnectEventCallback
import com.obrevo.protocol.ui.PhoneCloneCallback
import com.obrevo.protocol.ui.PhoneCloneFunction
import com.obrevo.protocol.ui.BleScanHandler
import com.obrevo.protocol.ui.HardwareHandler
import logging.LogConfig
import model.StringFormatter
import app.ble.message.APPRemindInfo
import app.ble.message.BloodPressureInfo
import app.ble.message.PhoneCloneModel
import filter.BleScanFilter
import app.ble5.EarbudsScanner
import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager

/**
 * The `action` code selects the branch in `onClick`. `textView` is handed to every callback and UI
 * task that branch creates, and `activity` supplies the connections and the shared `pendingText`.
 */
class ButtonClickListener(
    val textView: TextView,
    val activity: ObrevoMainActivity,
    val action: Int
) : View.OnClickListener {

    /**
     * Takes the same three values with the activity first and delegates to the primary
     * constructor. Callers can pass them in either order.
     */
    constructor(activity: ObrevoMainActivity, textView: TextView, action: Int) : this(textView, activity, action)

    override fun onClick(v: View?) {
        val activity = this.activity
        // Codes 0 through 14 each have their own branch. Any other value, negative ones included,
        // falls through to the blood-oxygen branch at the end.
        when (action) {

            1 -> { // 开启扫描phoneCloneInfo广播
                activity.pendingText = ""
                EarbudsScanner.phoneClonerCallback = PhoneCloneFunction(activity, textView)
                EarbudsScanner.startScan(10)
                // `pendingText` was cleared just before the scan started, so the appended part is
                // empty unless something sets it while `startScan` runs.
                textView.text = "已开启扫描phoneCloneInfo广播！${activity.pendingText}"
            }

            7 -> {  // 停止PhoneCloner扫描
                activity.pendingText = ""
                EarbudsScanner.stopScan()
                textView.text = "已停止扫描p2pInfo广播！${activity.pendingText}"
            }

            2 -> {   // 结束扫描
                textView.text = "扫描结束！"
                // Throws NullPointerException if bluetoothManager is null. The text is already
                // set by then.
                activity.bluetoothManager!!.stopScan()
            }

            3 -> {   // 通过p2pManager发送0x38命令
                val p2pmgr = activity.socketSession
                if (p2pmgr == null) {
                    // With no socketSession, only the text task with code 6 runs. Nothing is
                    // sent.
                    activity.runOnUiThread(ActivityTextUpdater(textView, activity, 6))
                } else {
                    // The handler is created before the connection check but is attached to the
                    // session only when the check passes.
                    val listener = HardwareHandler(activity, textView)
                    // Both the session's own socket flag and the shared static
                    // `BluetoothSppManager.isRunning` must be true. If either is false, nothing is
                    // sent and no text changes.
                    if (p2pmgr.isSocketConnected && BluetoothSppManager.isRunning) {
                        p2pmgr.versionListener = listener
                        // Command 0x38 carries an empty payload. The reply is routed through the
                        // `versionListener` set on the line above.
                        p2pmgr.enqueueSendData(0x38, false, ByteArray(0))
                    } else {
                        val mes = "Error: mIsSocketConnected is ${p2pmgr.isSocketConnected}, mIsMTUSet is ${BluetoothSppManager.isRunning}"
                        // Errors log only at LogConfig.logLevel 1 or higher. Info lines need level 3
                        // or higher.
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
            }

            4 -> {              //点亮屏幕
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set watch/phone screen on !")
                }
                val watch = activity.watchManager
                // The flag is true whenever the command was queued. It is false when
                // `watchManager` is null or either connection flag is false.
                val isScreenOn = if (watch != null) {
                    if ( watch.isSocketConnected && BluetoothSppManager.isRunning) {
                        val command: Byte = 0x53
                        val screentype = byteArrayOf(0x01)
                        // Command 0x53 with a one-byte payload of 0x01, the same bytes branch 11
                        // sends over `bleClient`.
                        watch.enqueueSendData(command, false, screentype)
                        true
                    } else {
                        val mes = "Error: mIsSocketConnected is ${watch.isSocketConnected}, mIsMTUSet is ${BluetoothSppManager.isRunning}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                        false
                    }
                } else false
                activity.pendingText = if (isScreenOn) "调用点亮屏幕接口成功" else "调用点亮屏幕接口失败"
                // `pendingText` is assigned before the status task with code 1 is posted to the UI
                // thread, on both the success and failure paths.
                activity.runOnUiThread(ActivityStatusTask(textView, activity, 1))
            }

            5 -> {              //自动组网
                textView.text = "自动组网（从ble连接到ble交互关键信息到组网）"
                // Throws if p2pManager is null. The network callback must be set before
                // connect() for the reply to reach this screen.
                activity.p2pManager!!.connectStateCallback = WifiConnectEventCallback(activity, textView)
                val manager = activity.p2pManager!!
                // `deviceInfo` is also dereferenced with `!!`, so a missing device throws here
                // before `connect` is reached.
                val deviceInfo = activity.deviceInfo!!
                val scanResult = activity.scanResult
                val bindCallback = WifiConnectedCallback(activity, textView)
                val stateCallback = WifiConnectFailedCallback(activity, textView)
                // `autoNetwork` is set before `connect`, so the flag is already in place when the
                // connection attempt starts.
                manager.autoNetwork = true
                // The first argument is fixed to true. The bind callback and the failure callback
                // both write to the same `textView` as the event callback installed above.
                manager.connect(true, deviceInfo, scanResult, bindCallback, stateCallback)
            }

            6 -> {              // 获取phoneCloneInfo
                activity.pendingText = ""
                val cloneClient = activity.deviceWifi
                // When `deviceWifi` is null this branch does nothing further: no request, no log
                // and no text update.
                if (cloneClient != null) {
                    val callback = PhoneCloneCallback(activity, textView)
                    // Both the GATT connection and the descriptor-write flag must be true before
                    // any command goes out.
                    if (cloneClient.isGattConnected && cloneClient.isDescriptorWriteStatus) {
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", "alex in getPhoneCloneInfo")
                        }
                        // The shared factory is pointed at this screen's callback, and its buffer
                        // is cleared before the 0x0A request goes out.
                        val factory = PhoneCloneModel
                        // The cast checks only that the callback is a two-argument function. The
                        // argument types are not checked at runtime.
                        @Suppress("UNCHECKED_CAST")
                        factory.listener = callback as (StringFormatter, Boolean) -> Unit
                        factory.buffer = null
                        // Command 0x0A with an empty payload. The reply is meant for the listener
                        // installed just above.
                        cloneClient.sendCommand(0x0A, false, ByteArray(0))
                    } else {
                        val mes = "getPhoneCloneInfo Error: GattConnect is ${cloneClient.isGattConnected}, mIsMTURequested is ${cloneClient.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
            }

            8 ->  {   // 开始ble扫描
                activity.pendingText = ""
                val bleClient = activity.bleClient
                // An already-connected client is disconnected before a new scan. The note put in
                // `pendingText` here then shows up in the scan-start text below.
                if (bleClient != null && bleClient.isGattConnected) {
                    activity.pendingText = "当前已连接，先要断开连接，"
                    bleClient.disconnectGatt()
                }
                val scanFilter = BleScanFilter()
                // The filter keeps product subtypes 0 and 1 at any signal (minimum RSSI invalidCode).
                scanFilter.productSubTypeList = listOf(*arrayOf<Byte>(0, 1))
                scanFilter.minRssi = activity.invalidCode
                textView.text = "开始ble扫描！${activity.pendingText}"
                // needAllScanResult is turned off before the scan so only filtered results arrive.
                // Throws if p2pManager is null.
                activity.p2pManager!!.needAllScanResult = false
                val manager = activity.p2pManager!!
                // `autoConnect` comes from the activity, and scan results go to a `BleScanHandler`
                // built from the activity alone, without this `textView`.
                manager.startScanAndConnect(activity.autoConnect, scanFilter, BleScanHandler(activity))
            }

            9 ->  {   // 获取当前手表电量接口
                val bleClient = activity.bleClient
                // Unlike most branches, this one leaves `pendingText` as it is and posts no UI
                // task. The screen changes only if the battery listener is called.
                if (bleClient != null) {
                    val callback = BatteryLevelHandler(activity, textView)
                    if ( bleClient.isGattConnected && bleClient.isDescriptorWriteStatus) {
                        bleClient.batteryListener = callback
                        // Command 0x33 with an empty payload. The battery listener is attached to
                        // the client just before it.
                        bleClient.sendCommand(0x33, false, ByteArray(0))
                    } else {
                        val mes = "getBatteryInfo Error: GattConnect is ${bleClient.isGattConnected}, DescriptorWriteStatus is ${bleClient.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
            }

            10 ->  {   // 获取当前手表血压值接口
                activity.pendingText = ""
                val bleClient = activity.bleClient
                if ( bleClient != null) {
                    val bpcallback = BloodPressureInfoCallback(activity, textView)
                    if ( bleClient.isGattConnected && bleClient.isDescriptorWriteStatus) {
                        // The shared factory callback is replaced and its buffer cleared before the
                        // 0x39 request.
                        val factory = BloodPressureInfo.factory
                        @Suppress("UNCHECKED_CAST")
                        factory.listener = bpcallback as (StringFormatter, Boolean) -> Unit
                        factory.buffer = null
                        // The request always carries this same fixed 8-byte payload.
                        var bloodPressure: ByteArray = byteArrayOf(0x15, 0x05, 0x03, 0x06, 0x15, 0x05, 0x04, 0x0C)
                        bleClient.sendCommand(0x39, false, bloodPressure)
                    } else {
                        val mes = "getBloodPressureInfo Error: GattConnect is ${bleClient.isGattConnected}, DescriptorWriteStatus is ${bleClient.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
            }

            11 ->  {          // 点屏
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set watch screen on !")
                }
                val bleClient = activity.bleClient
                // This is the same screen-on request as branch 4, but over `bleClient` with its
                // GATT flags, and its result is posted with status code 3.
                val isScreenOn = if (bleClient != null) {
                    if ( bleClient.isGattConnected && bleClient.isDescriptorWriteStatus) {
                        bleClient.sendCommand(0x53, false, byteArrayOf(0x01))
                        true
                    } else {
                        val mes = "setScreenOn Error: GattConnect is ${bleClient.isGattConnected}, DescriptorWriteStatus is ${bleClient.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                        false
                    }
                } else false
                activity.pendingText = if (isScreenOn) "调用点亮屏幕接口成功" else "调用点亮屏幕接口失败"
                activity.runOnUiThread(ActivityStatusTask(textView, activity, 3))
            }

            12 ->  {   // setSportTarget
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setWeather Int.SIZE_BYTES is 4!")
                }
                // This starting value is overwritten straight away by the `if` expression below.
                var ret = false
                val bleClient = activity.bleClient
                ret = if (bleClient == null) {
                    false
                } else {
                    if (bleClient.isGattConnected && bleClient.isDescriptorWriteStatus) {
                        val byteList: ArrayList<Byte> = java.util.ArrayList<Byte>()
                        // The payload starts with a single 0 byte, ahead of the four value bytes.
                        byteList.add(0.toByte())

                        //1.获取运动目标数组
                        //将运动目标转换成字节数组
                        //2.将字节数组拷贝到蓝牙数组中
                        val kcaultlist: ArrayList<Byte> = java.util.ArrayList<Byte>()
                        val calories = 3500L
                        // Starting at 4 with a pre-decrement, the loop runs for index 3, 2, 1, 0
                        // and shifts by 24, 16, 8 and 0 bits. This writes the value big-endian:
                        // 3500 is 0x00000DAC, which gives 0x00, 0x00, 0x0D, 0xAC.
                        var index = 4
                        while (--index >= 0) {
                            kcaultlist.add((calories shr index * 8).toByte())
                        }
                        byteList.addAll(kcaultlist.toByteArray().toList())
                        // Command 0x5C goes out with a 5-byte payload: 0x00, 0x00, 0x00, 0x0D,
                        // 0xAC.
                        bleClient.sendCommand(0x5C, false, byteList.toByteArray())
                        true
                    } else {
                        val mes = "setSportTarget Error: GattConnect is ${bleClient.isGattConnected}, DescriptorWriteStatus is ${bleClient.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                        false
                    }
                }
                activity.pendingText = if (ret) "调用设置运动目标接口成功\n运动类型：跑步，步数据：3500步" else "调用设置运动目标接口失败"
                // `MainActivityTextTask` with code 3 shows the result. Branch 13 uses the same
                // task class with code 1, and the last branch uses code 4.
                activity.runOnUiThread(MainActivityTextTask(textView, activity, 3))
            }

            13 ->  {  // setLanguage
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setLanguage !")
                }
                val bleClient = activity.bleClient
                val isSetlanguage: Boolean = if (bleClient != null) {
                    if ( bleClient.isGattConnected && bleClient.isDescriptorWriteStatus) {
                        // `toByteArray()` with no charset uses UTF-8, so the payload is the two
                        // bytes 0x70 0x74.
                        val kCodeValue = "pt".toByteArray()
                        bleClient.sendCommand(0x61, false, kCodeValue)
                        true
                    } else {
                        val mes = "setLanguage Error: GattConnect is ${bleClient.isGattConnected}, DescriptorWriteStatus is ${bleClient.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                        false
                    }
                } else false
                activity.pendingText = if (isSetlanguage) "调用设置语言接口成功\n语言：pt(葡萄牙语)" else "调用设置语言接口失败"
                activity.runOnUiThread(MainActivityTextTask(textView, activity, 1))
            }

            14 ->  {  // setDoNotDisturb
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setDoNotDisturb !")
                }
                val bleClient = activity.bleClient
                val isSetDoNotDisturb: Boolean = if (bleClient != null) {
                    if ( bleClient.isGattConnected && bleClient.isDescriptorWriteStatus) {
                        val byteList: ArrayList<Byte> = java.util.ArrayList<Byte>()
                        // The five bytes 1, 15, 30, 16, 10 go out as given. The success text reads
                        // them as the switch turned on, a start time of 15:30 and an end time of
                        // 16:10.
                        byteList.add(1.toByte())
                        byteList.add(15.toByte())
                        byteList.add(30.toByte())
                        byteList.add(16.toByte())
                        byteList.add(10.toByte())
                        bleClient.sendCommand(0x68, false, byteList.toByteArray())
                        true
                    } else {
                        val mes = "setDoNotDisturb Error: GattConnect is ${bleClient.isGattConnected}, DescriptorWriteStatus is ${bleClient.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                        false
                    }
                } else false
                activity.pendingText = if (isSetDoNotDisturb) "调用设置勿扰模式接口成功\n开关：开；开始时间：15:30；结束时间：16:10" else "调用设置勿扰模式接口失败"
                // The result is shown through `ActivityTextTask` with code 0.
                activity.runOnUiThread(ActivityTextTask(textView, activity, 0))
            }

            0 ->  {  // sendAppInfo
                activity.pendingText = ""
                var ret = false
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_sendLapTopAppInfo !")
                }
                // This branch uses `fileTransferHelper` and checks its `mIsSocketConnected` flag
                // together with the static `P2pTransport.isTransferring`, not the GATT flags.
                val btManager = activity.fileTransferHelper
                ret = if (btManager == null) {
                    false
                } else {
                    if ( btManager.mIsSocketConnected && P2pTransport.isTransferring) {
                        val text = "From Tom: 12345678900 hello, jerry, come to my house have supper tonight"
                        // The first argument to `APPRemindInfo` is 3, and the message text is
                        // fixed. The command's payload is whatever `toBytes()` produces from these
                        // two values.
                        val info = APPRemindInfo(3, text)
                        // Command 0x65 is queued through `enqueueSendData`, like the socket-based
                        // branches, not through `sendCommand`.
                        btManager.enqueueSendData(0x65, false, info.toBytes())
                        true
                    } else {
                        val mes = "Error: mIsSocketConnected is ${btManager.mIsSocketConnected}, mIsMTUSet is ${P2pTransport.isTransferring}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                        false
                    }
                }
                activity.pendingText = if (ret) "调用设置APP提醒信息接口成功\nAPP类型：来电提醒；信息内容：From Tom: 12345678900 hello, jerry, come to my house have supper tonight" else "调用设置APP提醒信息接口失败"
                // Code 4 shows the result. Code 6 is used when socketSession is
                // missing.
                activity.runOnUiThread(ActivityTextUpdater(textView, activity, 4))
            }

            else ->  {  // setBloodOxygenDetect
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_bloodOxygenDetect !")
                }
                val bleClient = activity.bleClient
                val isSetBloodOxygenDetect: Boolean = if (bleClient != null) {
                    if ( bleClient.isGattConnected && bleClient.isDescriptorWriteStatus) {
                        // The payload begins with the bytes 1, 0, 0, 0, 0.
                        val byteList: ArrayList<Byte> = java.util.ArrayList<Byte>()
                        byteList.add(1.toByte())
                        byteList.add(0.toByte())
                        byteList.add(0.toByte())
                        byteList.add(0.toByte())
                        byteList.add(0.toByte())
                        val timeOut = 900
                        val timeoutList: ArrayList<Byte> = java.util.ArrayList<Byte>()
                        // Starting at 3 with a pre-decrement, the loop covers index 2, 1, 0 and
                        // shifts by 16, 8 and 0 bits, giving three big-endian bytes. 900 is
                        // 0x000384, which gives 0x00, 0x03, 0x84.
                        var index = 3
                        while (--index >= 0) {
                            timeoutList.add((timeOut shr index * 8).toByte())
                        }
                        byteList.addAll(timeoutList.toByteArray().toList())
                        byteList.add(1.toByte())
                        // Command 0x6D is sent with 9 bytes in total: 1, 0, 0, 0, 0, 0x00, 0x03,
                        // 0x84, 1.
                        bleClient.sendCommand(0x6D, false, byteList.toByteArray())
                        true
                    } else {
                        val mes = "setBloodOxygenDetect Error: GattConnect is ${bleClient.isGattConnected}, DescriptorWriteStatus is ${bleClient.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                        false
                    }
                } else false
                activity.pendingText = if (isSetBloodOxygenDetect) "调用设置血氧检测接口成功\n检测开关：开；开始时间：0:0；结束时间：0:0；检测间隔：900s；实时上报开关：关" else "调用设置血氧检测接口失败"
                // Both the success and failure texts are shown through `MainActivityTextTask` with
                // code 4.
                activity.runOnUiThread(MainActivityTextTask(textView, activity, 4))
            }
        }
    }

}

/*
 * Handles button clicks for a device test screen: one listener is built per button, and its action
 * number picks which branch of onClick runs. The branches start a Wi-Fi or BLE scan, start or stop
 * advertising, create a socket session, or send fixed command bytes with fixed payloads. The
 * targets are a BLE client, a Wi-Fi device link, a socket session or a file transfer helper.
 * Branches that talk to a link first check its ready flags; where a reply is expected, they
 * install the reply callback before sending. The later branches store a success or failure text in
 * activity.pendingText and then post a status task, built with the text view and the activity, to
 * the UI thread.
 */
package app.clicks

import com.obrevo.protocol.ui.PeerIpCallback
import com.obrevo.protocol.ui.ScanResultCallback
import com.obrevo.protocol.ui.P2pInfoHandler
import com.obrevo.protocol.ui.VersionInfoHandler
import com.obrevo.protocol.ui.SettingDataCallback
import com.obrevo.protocol.ui.ScanDeviceFunction
import com.obrevo.protocol.ui.KeyMapHandler
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.ble5.BleDataAdvertiser
import app.codec.ByteConverter
import com.transsion.devices.evrevan.WatchBluetoothHelper
import com.obrevo.protocol.ui.ObrevoMainActivity
import app.ble.message.APPRemindInfo
import app.ble.message.PhoneCloneInfo
import app.ble.message.SettingDataInfo
import app.ble.parse.CallbackHolder
import app.device2.ByteList
import logging.LogConfig
import filter.BleScanFilter
import model.StringFormatter
import ble.BleResponseHandler
import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager
import app.wifi.WifiHelper
import java.util.concurrent.Executors

/**
 * Holds three things. The activity supplies the shared fields (pendingText, scanners, links and
 * sessions) that every branch reads or writes at click time. The TextView shows status. The action
 * number selects the branch, and every value not matched from 0 to 14 runs the final else branch.
 */
class ObrevoButtonClickListener(val activity: ObrevoMainActivity,
                                val textView: TextView,
                                val action: Int) : View.OnClickListener {

    /**
     * Takes its arguments in swapped order and fixes action to 6, so a listener built this way
     * only ever runs the disconnect branch.
     */
    constructor(textView: TextView, activity: ObrevoMainActivity) : this(activity, textView, 6)

    /**
     * The clicked view is ignored. The result depends only on action and on the activity's state
     * at the moment of the click, which is read anew on each call. A success flag below is set as
     * soon as the send call returns, without waiting for any reply from the peer.
     */
    override fun onClick(view: View?) {
        when (action) {
            // Action 0 is a Wi-Fi scan whose filter is a one-byte ByteList holding 8, with
            // ScanDeviceFunction as the result callback.
            0 -> {
                activity.pendingText = ""
                val scanConfig = ByteList()
                scanConfig.bytes = arrayListOf(8.toByte())
                // The "scan started" text is shown before Wi-Fi is checked. When the check fails
                // it is replaced by a failure message.
                textView.text = "扫描开始！" + activity.pendingText
                // The !! throws a NullPointerException if wifiScanner has not been set, after the
                // start text is shown but before Wi-Fi is checked.
                val scanTool = activity.wifiScanner!!
                val scanCallback = ScanDeviceFunction(activity, textView)
                // When ensureWifiEnabled returns false, nothing is registered and no scan starts;
                // only the text and an error log change.
                if (!WifiHelper.ensureWifiEnabled()) {
                    textView.text = "wifi开启失败，未开始扫描！" + activity.pendingText
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", "startScan: wifi开启超时，退出！")
                    }
                } else {
                    // The callback and filter are cleared before the receiver is registered and
                    // set again only afterwards, so neither holds an earlier click's value while
                    // the receiver is being attached.
                    scanTool.resultCallback = null
                    scanTool.scanFilter = null
                    scanTool.needAllResults = false
                    // Listens for the standard Wi-Fi scan-results broadcast; the receiver is
                    // registered again on every click of this button.
                    val filter = IntentFilter()
                    filter.addAction("android.net.wifi.SCAN_RESULTS")
                    scanTool.context.registerReceiver(scanTool.scanReceiver, filter)
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "registerReceiver")
                    }
                    // The all-results flag, callback and filter are all in place before startScan
                    // is called.
                    scanTool.needAllResults = false
                    scanTool.resultCallback = scanCallback
                    scanTool.scanFilter = scanConfig
                    // A false return from startScan is only logged at level 3 or above; the text
                    // still reads as started and the receiver stays registered.
                    if (!scanTool.wifiManager.startScan() && LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "startScan failed")
                    }
                }
            }
            // Action 1 is BLE advertising of a PhoneCloneInfo built from fixed constructor values.
            1 -> {
                activity.pendingText = ""
                val advertiser = BleDataAdvertiser
                val phoneCloneInfo = PhoneCloneInfo(2, true, 26, 1, "X6810", "1.0.0.8", "112233445566", "LK",
                    "88888888", 0, true, 0)
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "startPhoneClonerAdvertise：timeout is 50, 开始广播，开启线程池")
                }
                // Earlier advertise data is cleared before the new data is started.
                advertiser.clearAdvertiseData()
                // 线程池只创建一次
                if (BleDataAdvertiser.mPoolExist.compareAndSet(false, true)) {
                    BleDataAdvertiser.executor = Executors.newSingleThreadExecutor()
                }
                // The name is the two UTF-8 bytes of "LK". They are passed along with the byte 10
                // and the serialized PhoneCloneInfo.
                val nameBytes = "LK".toByteArray(Charsets.UTF_8)
                advertiser.startAdvertiseData(10.toByte(), nameBytes, phoneCloneInfo.toBytes())
                textView.text = "已开启phoneCloneInfo广播！" + activity.pendingText
            }
            // Action 2 stops classic Bluetooth discoverability through WatchBluetoothHelper; the
            // text is set without checking any result.
            2 -> {
                activity.pendingText = ""
                WatchBluetoothHelper.stopDiscoverable()
                textView.text = "已停止经典蓝牙广播！" + activity.pendingText
            }
            3 -> {
                // socketSession is created only by action 4. Clicking this first only logs an
                // error and does nothing else.
                val socketSession = activity.socketSession ?: run {
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", "Error: socketSession is null")
                    }
                    return
                }
                // KeyMapHandler receives the outcome. It is installed as statusListener only when
                // both the socket flag and BluetoothSppManager.isRunning are true.
                val connectCallback = KeyMapHandler(textView)
                if (socketSession.isSocketConnected && BluetoothSppManager.isRunning) {
                    // The listener and receivedMask are set together under the session's lock and
                    // before the send. A reply handled on another thread that also locks the
                    // session therefore sees the new listener and a zeroed mask.
                    synchronized(socketSession) {
                        socketSession.statusListener = connectCallback
                        socketSession.receivedMask = 0
                    }
                    // Sends byte 58 with an empty payload. When either flag is false, nothing is
                    // sent and only an error is logged at level 1 or above.
                    socketSession.enqueueSendData(58.toByte(), false, ByteArray(0))
                } else {
                    val message = "Error: mIsSocketConnected is " + socketSession.isSocketConnected +
                            ", mIsMTUSet is " + BluetoothSppManager.isRunning
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", message)
                    }
                }
            }
            // Action 4 builds a new BleResponseHandler on every click and stores it as
            // activity.socketSession, replacing any earlier session; action 3 then uses it.
            // pendingText and the text view are left unchanged.
            4 -> {
                if (LogConfig.logLevel >= 2) {
                    Log.w("obrevoBLE", "click settwsserver!")
                }
                val applicationContext = activity.applicationContext
                activity.socketSession = BleResponseHandler(applicationContext, "null")
                if (LogConfig.logLevel >= 5) {
                    Log.d("obrevoBLE", "starting tws server")
                }
                // The packet size comes from activity.fileChunkSize. The storage path and then the
                // state callback are set on the new session, with the callback last.
                activity.socketSession!!.setPacketSize(activity.fileChunkSize)
                activity.socketSession!!.storePath = "/sdcard/Download/Bluetooth/"
                // The SDK level is only logged, at level 3 or above.
                val message = "当前手机系统的android版本是：" + Build.VERSION.SDK_INT
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", message)
                }
                activity.socketSession!!.callback = SimpleStateCallback(activity, textView)
            }
            // Action 5 is a BLE scan-and-connect limited to product sub-type byte 7, with minRssi
            // taken from activity.invalidCode.
            5 -> {
                activity.pendingText = ""
                val filter = BleScanFilter()
                filter.productSubTypeList = arrayListOf(7.toByte())
                filter.minRssi = activity.invalidCode
                textView.text = "开始ble扫描！" + activity.pendingText
                // The !! throws if p2pManager is null. needAllScanResult is set to false before
                // startScanAndConnect, so the setting is in place for this scan.
                activity.p2pManager!!.needAllScanResult = false
                activity.p2pManager!!.startScanAndConnect(
                    activity.autoConnect, filter,
                    ScanResultCallback(activity, textView)
                )
            }
            // Action 6, also the secondary constructor's default, sets the text first and then
            // runs disconnectGatt only when deviceWifi is non-null. pendingText is not cleared
            // here.
            6 -> {
                textView.text = "断开连接！"
                activity.deviceWifi?.disconnectGatt()
            }

            // Action 7 asks the Wi-Fi device link for its IP address. If deviceWifi is null, the
            // click does nothing beyond clearing pendingText.
            7 -> {
                activity.pendingText = ""
                val deviceWifi = activity.deviceWifi
                if (deviceWifi != null) {
                    val ipCallback = PeerIpCallback(
                        activity,
                        textView
                    )
                    // Both the GATT connection and the MTU request must be done. The callback is
                    // installed before byte 3 is sent, so a reply cannot arrive ahead of its
                    // handler.
                    if (deviceWifi.isGattConnected && deviceWifi.isMtuRequested) {
                        deviceWifi.onIpAddressCallback = ipCallback
                        deviceWifi.sendCommand(3.toByte(), false, ByteArray(0))
                    } else {
                        val message = "getIpAddress Error: GattConnect is " + deviceWifi.isGattConnected +
                                ", mIsMTURequested is " + deviceWifi.isMtuRequested
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
            }

            // Action 8 follows the same pattern as action 7, but installs P2pInfoHandler as
            // onP2pInfoCallback and sends byte 8.
            8 -> {
                activity.pendingText = ""
                val deviceWifi = activity.deviceWifi
                if (deviceWifi != null) {
                    val p2pInfoHandler = P2pInfoHandler(
                        activity,
                        textView
                    )
                    if (deviceWifi.isGattConnected && deviceWifi.isMtuRequested) {
                        deviceWifi.onP2pInfoCallback = p2pInfoHandler
                        deviceWifi.sendCommand(8.toByte(), false, ByteArray(0))
                    } else {
                        val message = "getP2pInfo Error: GattConnect is " + deviceWifi.isGattConnected +
                                ", mIsMTURequested is " + deviceWifi.isMtuRequested
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
            }
            // Action 9 is a version query on bleClient with byte 50. Unlike most branches, it
            // leaves pendingText unchanged, and a null bleClient makes the click a no-op.
            9 -> {
                val bleClient = activity.bleClient
                if (bleClient != null) {
                    val versionInfoHandler = VersionInfoHandler(
                        activity,
                        textView
                    )
                    // Both flags must be true before the callback is set and the command sent;
                    // otherwise only an error is logged at level 1 or above.
                    if (bleClient.isGattConnected && bleClient.isMtuRequested) {
                        bleClient.versionInfoCallback = versionInfoHandler
                        bleClient.sendCommand(50.toByte(), false, ByteArray(0))
                    } else {
                        val message = "getVersionInfo Error: GattConnect is " + bleClient.isGattConnected +
                                ", DescriptorWriteStatus is " + bleClient.isMtuRequested
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
            }
            // Action 10 is a setting-data query whose reply goes through the
            // SettingDataInfo.factory holder rather than through a field on bleClient.
            10 -> {
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_getSettingData !")
                }
                val bleClient = activity.bleClient
                if (bleClient != null) {
                    val settingDataCallback = SettingDataCallback(
                        activity, textView
                    )
                    if (bleClient.isGattConnected && bleClient.isMtuRequested) {
                        val callbackHolder: CallbackHolder = SettingDataInfo.factory
                        // The cast needs SettingDataCallback to be a function of (StringFormatter,
                        // Boolean), or it throws ClassCastException. Each click assigns the
                        // holder's listener again, replacing the one from any earlier click.
                        callbackHolder.listener = settingDataCallback as (StringFormatter, Boolean) -> Unit
                        // Any partly assembled earlier reply is dropped so only this request's
                        // reply reaches the callback.
                        callbackHolder.buffer = null
                        // Byte 55 with an empty payload is sent only after the listener and buffer
                        // have been reset.
                        bleClient.sendCommand(55.toByte(), false, ByteArray(0))
                    } else {
                        val message = "getSettingData Error: GattConnect is " + bleClient.isGattConnected +
                                ", DescriptorWriteStatus is " + bleClient.isMtuRequested
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
            }
            // Action 11 builds a two-pointer ACTION_DOWN MotionEvent with fixed finger and mouse
            // values, serializes it by hand and queues it on fileTransferHelper with byte 117.
            11 -> {
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_sendLapMotionEvent!")
                }
                val pps = ArrayList<MotionEvent.PointerProperties>()
                val pcs = ArrayList<MotionEvent.PointerCoords>()

                // Pointer 0 is a finger and pointer 1 a mouse. Each one's properties and
                // coordinates are added at the same index of both lists, so the lists stay paired
                // by index.
                val fingerProperties = MotionEvent.PointerProperties()
                fingerProperties.id = 0
                fingerProperties.toolType = MotionEvent.TOOL_TYPE_FINGER
                pps.add(fingerProperties)

                val fingerCoords = MotionEvent.PointerCoords()
                fingerCoords.x = 2.58F
                fingerCoords.y = 3.59F
                fingerCoords.pressure = 1.97F
                fingerCoords.size = 1.45F
                fingerCoords.touchMajor = 4.46F
                fingerCoords.touchMinor = 2.54F
                fingerCoords.toolMajor = 3.21F
                fingerCoords.toolMinor = 1.43F
                fingerCoords.orientation = 2.44F

                pcs.add(fingerCoords)

                val mouseProperties = MotionEvent.PointerProperties()
                mouseProperties.id = 1
                mouseProperties.toolType = MotionEvent.TOOL_TYPE_MOUSE
                pps.add(mouseProperties)

                val mouseCoords = MotionEvent.PointerCoords()
                mouseCoords.x = 1.48F
                mouseCoords.y = 2.49F
                mouseCoords.pressure = 0.87F
                mouseCoords.size = 0.35F
                mouseCoords.touchMajor = 3.36F
                mouseCoords.touchMinor = 1.44F
                mouseCoords.toolMajor = 2.11F
                mouseCoords.toolMinor = 0.33F
                mouseCoords.orientation = 1.34F
                pcs.add(mouseCoords)

                // The clock is read twice, so eventTime is one millisecond after the first reading
                // plus whatever time passed between the two reads.
                val system_downtime = System.currentTimeMillis()
                val system_eventtime = System.currentTimeMillis() + 1
                // obtain is given pointer count 2 to match both lists. The trailing arguments give
                // metaState 0, buttonState 1, xPrecision and yPrecision 1, and deviceId,
                // edgeFlags, source and flags all 0.
                val motionEvent =
                    MotionEvent.obtain(system_downtime, system_eventtime, MotionEvent.ACTION_DOWN,
                        2, pps.toTypedArray(), pcs.toTypedArray(),
                        0, 1, 1f, 1f, 0, 0, 0, 0)

                val fileTransferHelper = activity.fileTransferHelper
                val sendSuccess: Boolean =
                    if (fileTransferHelper != null) {
                        // Both the helper's socket flag and P2pTransport.isTransferring must be
                        // true, or sendSuccess is false and nothing is queued. A null
                        // fileTransferHelper also gives false.
                        if (fileTransferHelper.mIsSocketConnected && P2pTransport.isTransferring) {
                            val message = "send motionEvent is $motionEvent"
                            if (LogConfig.logLevel >= 3) {
                                Log.i("obrevoBLE", message)
                            }
                            // 依次序列化事件头字段，再追加每个触摸点的数据
                            val eventBytes = ArrayList<Byte>()
                            // The header order is downTime and eventTime as 8 bytes each, then
                            // action, metaState, buttonState, xPrecision, yPrecision, deviceId,
                            // edgeFlags, source, a constant 0 and flags as 4 bytes each. That
                            // makes 56 bytes if each converter returns the width asked for. Floats
                            // go through floatToIntBits, so their raw IEEE 754 bits are sent.
                            eventBytes.addAll(ByteConverter.longToBytes(8, motionEvent.downTime).toList())
                            eventBytes.addAll(ByteConverter.longToBytes(8, motionEvent.eventTime).toList())
                            eventBytes.addAll(ByteConverter.intToBytes(motionEvent.action, 4).toList())
                            eventBytes.addAll(ByteConverter.intToBytes(motionEvent.metaState, 4).toList())
                            eventBytes.addAll(ByteConverter.intToBytes(motionEvent.buttonState, 4).toList())
                            eventBytes.addAll(
                                ByteConverter.intToBytes(java.lang.Float.floatToIntBits(motionEvent.xPrecision), 4).toList()
                            )
                            eventBytes.addAll(
                                ByteConverter.intToBytes(java.lang.Float.floatToIntBits(motionEvent.yPrecision), 4).toList()
                            )
                            eventBytes.addAll(ByteConverter.intToBytes(motionEvent.deviceId, 4).toList())
                            eventBytes.addAll(ByteConverter.intToBytes(motionEvent.edgeFlags, 4).toList())
                            eventBytes.addAll(ByteConverter.intToBytes(motionEvent.source, 4).toList())
                            // A fixed 4-byte 0 sits between source and flags and keeps flags and
                            // the pointer data at their offsets.
                            eventBytes.addAll(ByteConverter.intToBytes(0, 4).toList())
                            eventBytes.addAll(ByteConverter.intToBytes(motionEvent.flags, 4).toList())
                            // The pointer count is a single byte, so counts above 127 would turn
                            // negative. Here it is 2, bringing the header to 57 bytes.
                            eventBytes.add(motionEvent.pointerCount.toByte())
                            if (motionEvent.pointerCount > 0) {
                                val countMessage = "motionEvent.pointerCount is " + motionEvent.pointerCount
                                if (LogConfig.logLevel >= 3) {
                                    Log.i("obrevoBLE", countMessage)
                                }
                                val pointerCount = motionEvent.pointerCount
                                // Each pointer adds its id and tool type as one byte each and nine
                                // floats as 4 bytes each, for 38 bytes. With two pointers the
                                // payload is 57 + 76 = 133 bytes. The tool types are
                                // TOOL_TYPE_FINGER (1) and TOOL_TYPE_MOUSE (3).
                                for (index in 0 until pointerCount) {
                                    val pointerId = motionEvent.getPointerId(index)
                                    val toolType = motionEvent.getToolType(index)
                                    val x = motionEvent.getX(index)
                                    val y = motionEvent.getY(index)
                                    val pressure = motionEvent.getPressure(index)
                                    val size = motionEvent.getSize(index)
                                    val touchMajor = motionEvent.getTouchMajor(index)
                                    val touchMinor = motionEvent.getTouchMinor(index)
                                    val toolMajor = motionEvent.getToolMajor(index)
                                    val toolMinor = motionEvent.getToolMinor(index)
                                    val orientation = motionEvent.getOrientation(index)
                                    val pointerBytes = ArrayList<Byte>()
                                    pointerBytes.add(pointerId.toByte())
                                    pointerBytes.add(toolType.toByte())
                                    pointerBytes.addAll(ByteConverter.intToBytes(java.lang.Float.floatToIntBits(x), 4).toList())
                                    pointerBytes.addAll(ByteConverter.intToBytes(java.lang.Float.floatToIntBits(y), 4).toList())
                                    pointerBytes.addAll(
                                        ByteConverter.intToBytes(java.lang.Float.floatToIntBits(pressure), 4).toList()
                                    )
                                    pointerBytes.addAll(ByteConverter.intToBytes(java.lang.Float.floatToIntBits(size), 4).toList())
                                    pointerBytes.addAll(
                                        ByteConverter.intToBytes(java.lang.Float.floatToIntBits(touchMajor), 4).toList()
                                    )
                                    pointerBytes.addAll(
                                        ByteConverter.intToBytes(java.lang.Float.floatToIntBits(touchMinor), 4).toList()
                                    )
                                    pointerBytes.addAll(
                                        ByteConverter.intToBytes(java.lang.Float.floatToIntBits(toolMajor), 4).toList()
                                    )
                                    pointerBytes.addAll(
                                        ByteConverter.intToBytes(java.lang.Float.floatToIntBits(toolMinor), 4).toList()
                                    )
                                    pointerBytes.addAll(
                                        ByteConverter.intToBytes(java.lang.Float.floatToIntBits(orientation), 4).toList()
                                    )
                                    eventBytes.addAll(pointerBytes.toByteArray().toList())
                                }
                            }
                            // The list is cleared after queuing, and sendSuccess becomes true
                            // without waiting for the peer.
                            fileTransferHelper.enqueueSendData(117.toByte(), false, eventBytes.toByteArray())
                            eventBytes.clear()
                            true
                        } else {
                            val message = "Error: mIsSocketConnected is " + fileTransferHelper.mIsSocketConnected +
                                    ", mIsMTUSet is " + P2pTransport.isTransferring
                            if (LogConfig.logLevel >= 1) {
                                Log.e("obrevoBLE", message)
                            }
                            false
                        }
                    } else {
                        false
                    }
                // The chosen text is stored in activity.pendingText before the status task is
                // posted, so the field is already set when the task runs.
                activity.pendingText =
                    if (sendSuccess)
                        "调用发送MotionEvent给对端成功"
                    else
                        "调用发送MotionEvent给对端失败"
                // runOnUiThread runs the task at once when called on the UI thread and otherwise
                // queues it there.
                activity.runOnUiThread(MainActivityStatusTask(textView, activity, 2))
            }
            // Action 12 sends byte 90 with a leading 2, the pressure 1013 in 2 bytes and the
            // altitude 120 in 3 bytes. That gives 6 bytes if the converter widths hold, and it
            // matches the text shown on success.
            12 -> {
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setMeteorology !")
                }
                var isSendSuccess = false
                val bleClient = activity.bleClient
                if (bleClient != null) {
                    if (bleClient.isGattConnected && bleClient.isMtuRequested) {
                        val setMeteorologyParam = ArrayList<Byte>()
                        setMeteorologyParam.add(2.toByte())
                        //气压：1013hpa
                        setMeteorologyParam.addAll((ByteConverter.intToBytes(1013, 2)).toList())
                        //海拔：120m
                        setMeteorologyParam.addAll((ByteConverter.intToBytes(120, 3)).toList())
                        bleClient.sendCommand(90.toByte(), false, setMeteorologyParam.toByteArray())
                        isSendSuccess = true
                    } else {
                        val message = "setMeteorology Error: GattConnect is " + bleClient.isGattConnected +
                                ", DescriptorWriteStatus is " + bleClient.isMtuRequested
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
                // isSendSuccess stays false when bleClient is null or not ready, so the failure
                // text is shown in both cases.
                activity.pendingText =
                    if (isSendSuccess)
                        "调用设置气象数据接口成功\n气压：1013hpa ，海拔：120m"
                    else
                        "调用设置气象数据接口失败"
                activity.runOnUiThread(ActivityStatusTask(textView, activity, 4))
            }
            // Action 13 sends byte 95 with the single payload byte 5. The success text lists the
            // reminder switches shown to the user.
            13 -> {
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setRemindMode !")
                }
                var isSendSuccess = false
                val bleClient = activity.bleClient
                if (bleClient != null) {
                    if (bleClient.isGattConnected && bleClient.isMtuRequested) {
                        bleClient.sendCommand(95.toByte(), false, byteArrayOf(5.toByte()))
                        isSendSuccess = true
                    } else {
                        val message = "setRemindMode Error: GattConnect is " + bleClient.isGattConnected +
                                ", DescriptorWriteStatus is " + bleClient.isMtuRequested
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
                activity.pendingText =
                    if (isSendSuccess)
                        "调用设置提醒模式接口成功\n是否震动：是；是否响铃：否；是否亮屏：是；其他方式开关：否"
                    else
                        "调用设置提醒模式接口失败"
                activity.runOnUiThread(StatusTextUpdater(textView, activity, 2))
            }
            // Action 14 sends byte 101 with an APPRemindInfo built from the byte -1 and a fixed
            // message text, serialized by toBytes.
            14 -> {
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setAppRemindInfo !")
                }
                var isSendSuccess = false
                val bleClient = activity.bleClient
                if (bleClient != null) {
                    if (bleClient.isGattConnected && bleClient.isMtuRequested) {
                        bleClient.sendCommand(
                            101.toByte(), false,
                            APPRemindInfo((-1).toByte(), "From Sam: 10000000000").toBytes()
                        )
                        isSendSuccess = true
                    } else {
                        val message = "setAPPRemindInfo Error: GattConnect is " + bleClient.isGattConnected +
                                ", DescriptorWriteStatus is " + bleClient.isMtuRequested
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
                activity.pendingText =
                    if (isSendSuccess)
                        "调用设置APP提醒信息接口成功\nAPP类型：来电提醒；信息内容：From Sam: 10000000000"
                    else
                        "调用设置APP提醒信息接口失败"
                activity.runOnUiThread(ActivityTextUpdater(textView, activity, 5))
            }
            else -> {
                // Every action not matched above, including values above 14 or below 0, lands here
                // and sends the sedentary-reminder command, byte 107.
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setSedentaryRemind !")
                }
                var isSendSuccess = false
                val bleClient = activity.bleClient
                if (bleClient != null) {
                    if (bleClient.isGattConnected && bleClient.isMtuRequested) {
                        val setSedentaryRemind = ArrayList<Byte>()
                        //打开久坐提醒
                        setSedentaryRemind.add(1.toByte())
                        //提醒开始时间hour
                        setSedentaryRemind.add(9.toByte())
                        //提醒开始时间minute
                        setSedentaryRemind.add(30.toByte())
                        //提醒结束时间hour
                        setSedentaryRemind.add(12.toByte())
                        //提醒结束时间minute
                        setSedentaryRemind.add(30.toByte())
                        //循环周期，24小时
                        setSedentaryRemind.add(24.toByte())
                        //提醒间隔，1500秒，按3字节大端写入
                        val intervalBytes = ArrayList<Byte>()
                        // The pre-decrement runs the loop for byteIndex 2, 1 and 0, writing the
                        // high byte first. Since 1500 is 0x0005DC, shifts of 16, 8 and 0 give
                        // 0x00, 0x05 and 0xDC once toByte keeps the low 8 bits; the and with
                        // 0L.inv() keeps every bit.
                        var byteIndex = 3
                        while (--byteIndex >= 0) {
                            intervalBytes.add((1500L shr byteIndex * 8 and 0L.inv()).toByte())
                        }
                        // The payload totals 10 bytes: the switch, start hour and minute, end hour
                        // and minute, the cycle, three interval bytes and the count 4.
                        setSedentaryRemind.addAll(intervalBytes.toByteArray().toList())
                        //提醒次数，4次
                        setSedentaryRemind.add(4.toByte())
                        bleClient.sendCommand(107.toByte(), false, setSedentaryRemind.toByteArray())
                        isSendSuccess = true
                    } else {
                        val message = "setSedentaryRemind Error: GattConnect is " + bleClient.isGattConnected +
                                ", DescriptorWriteStatus is " + bleClient.isMtuRequested
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
                // As in actions 12 to 14, the failure text covers both a null client and a client
                // that is not ready.
                activity.pendingText =
                    if (isSendSuccess)
                        "调用设置久坐提醒接口成功\n开关：开；开始时间：9:30；结束时间：12:30；循环周期：24小时；提醒间隔：1500秒；提醒次数：4次"
                    else
                        "调用设置久坐提醒接口失败"
                activity.runOnUiThread(ActivityStatusTask(textView, activity, 2))
            }
        }
    }
}

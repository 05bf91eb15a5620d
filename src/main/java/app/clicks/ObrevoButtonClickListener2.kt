/*
 * Maps a fixed index per button to one test action on the activity's Bluetooth, socket and P2P
 * links. A listener is built with the activity, the TextView that shows results and an index, and
 * onClick switches on that index. Each branch either sends a fixed command byte with a fixed or
 * random payload through fileTransferHelper, socketSession, deviceWifi or bleClient, or stops
 * advertising, scanning or the P2P link, or starts classic discovery. Most branches first check
 * the link's connected and ready flags and only log an error when they are false. Results reach
 * the screen either by writing mTextView directly or by setting mActivity.pendingText and posting
 * a task with runOnUiThread; where a reply is expected, its callback is installed before the
 * command is sent.
 */
package app.clicks

import com.obrevo.protocol.ui.Peer5GCallback
import com.obrevo.protocol.ui.ContactorCallback
import com.obrevo.protocol.ui.SleepInfoCallback
import com.obrevo.protocol.ui.WifiInfoHandler
import com.obrevo.protocol.ui.DeviceFoundHandler
import com.obrevo.protocol.ui.FirmwareHandler
import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import ble2.ErrorInfo
import bluetooth.BluetoothStateReceiver
import app.ble5.BleDataAdvertiser
import app.codec.ByteConverter
import com.transsion.kolun.kolunscanner.KolunScannerManager
import com.obrevo.protocol.ui.ObrevoMainActivity
import logging.LogConfig
import kotlin.random.Random
import kotlin.random.nextInt
import app.ble.message.ContactorModel
import app.ble.message.PhoneCloneInfo
import app.ble.message.SleepInfo
import app.ble.message.WifiInfoAndApStaInfoModel
import app.ble.parse.CallbackHolder
import model.StringFormatter
import app.utils.AppUtils
import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager

/**
 * The three constructor values are held for the listener's whole life. mActivity supplies every
 * connection object and pendingText, mTextView receives status text, and mChoiceDetail fixes which
 * branch of onClick runs, so one instance performs the same action on every click.
 */
class ObrevoButtonClickListener2(val mActivity: ObrevoMainActivity, val mTextView: TextView, val mChoiceDetail: Int) : View.OnClickListener {

    /**
     * The view argument v is not read; the branch comes only from mChoiceDetail. Values 0 to 15
     * each have their own branch, and any other value, negative ones included, falls to the else
     * branch that sends the screen-on command.
     */
    override fun onClick(v: View?) {

        when (mChoiceDetail) {
            // Sends command byte -120 with an eight-byte payload over fileTransferHelper, but only
            // when its socket is connected and P2pTransport.isTransferring is true. A null helper
            // skips both the send and the error log, yet the failure text is still posted.
            0 -> {
                ObrevoMainActivity.zero
                mActivity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_sendLapTopTcpData !")
                }
                // 153 does not fit a signed byte, so toByte wraps it to 153 - 256 = -103; the
                // other seven values stay as written.
                val bytesData = byteArrayOf(17, 34, 34, 51, 34, 85, 68, 153.toByte())
                var isSuccess = false
                if (mActivity.fileTransferHelper != null) {
                    if (mActivity.fileTransferHelper!!.mIsSocketConnected && P2pTransport.isTransferring) {
                        mActivity.fileTransferHelper!!.enqueueSendData((-120).toByte(), false, bytesData)
                        isSuccess = true
                    } else {
                        val mes = "Error: mIsSocketConnected is " + mActivity.fileTransferHelper!!.mIsSocketConnected + ", mIsMTUSet is " + P2pTransport.isTransferring
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
                // pendingText is assigned before the runOnUiThread post, so the posted task, which
                // is handed mActivity, can see the outcome text rather than the empty string set
                // at the start.
                mActivity.pendingText = if (isSuccess) "调用发送tcp接口成功" else "调用发送tcp接口失败"
                mActivity.runOnUiThread(MainActivityStatusTask(mTextView, mActivity, 1))
            }

            // Stops the data advertisement and writes the result straight to mTextView;
            // pendingText was just cleared, so only the fixed message shows.
            1 -> {
                ObrevoMainActivity.zero
                mActivity.pendingText = ""
                BleDataAdvertiser.stopAdvertiseData()
                mTextView.text = "已停止phoneCloneInfo广播！" + mActivity.pendingText
            }

            // Starts classic Bluetooth discovery. It makes sure the adapter is on, hands the scan
            // details and a DeviceFoundHandler to the activity's bluetoothManager, registers a
            // receiver for adapter and device broadcasts and then starts discovery.
            2 -> {
                ObrevoMainActivity.zero
                mActivity.pendingText = ""

                // The ErrorInfo carries a two-entry device list [0, 1] and the activity's
                // invalidCode; it is stored on the manager as scanInfo only if the adapter comes
                // on.
                val errorInfo = ErrorInfo()
                errorInfo.device = AppUtils.newArrayList(0.toByte(), 1.toByte())
                errorInfo.code = mActivity.invalidCode

                mTextView.text = "扫描开始！" + mActivity.pendingText

                // The !! throws when bluetoothManager is null, before any adapter check, so this
                // branch needs the manager to exist already.
                val manager = mActivity.bluetoothManager!!
                val scanConnectCallback = DeviceFoundHandler(mActivity, mTextView)
                val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                val isEnabled: Boolean
                if (defaultAdapter == null) {
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", "mBluetoothAdapter为null，本机可能不支持蓝牙")
                    }
                    isEnabled = false
                } else {
                    // The start time is taken before the enable request, so the six-second limit
                    // below also counts the time the request itself takes.
                    val currentTimeMillis = System.currentTimeMillis()
                    if (!defaultAdapter.isEnabled) {
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", "蓝牙没打开，现在开启蓝牙......")
                        }
                        // The KolunScannerManager route is used only when LogConfig.appContext is
                        // set, the platform is API 29 or newer and getBleAssistorVersion reports
                        // at least 1. Every other case calls BluetoothAdapter.enable directly.
                        val useKolun: Boolean
                        if (LogConfig.appContext == null) {
                            if (LogConfig.logLevel >= 1) {
                                Log.e("obrevoBLE", "mContext is null, please execute InitProtocol.init() first")
                            }
                            useKolun = false
                        } else if (Build.VERSION.SDK_INT >= 29) {
                            val instance = KolunScannerManager.getInstance()
                            val context = LogConfig.appContext!!
                            useKolun = instance.getBleAssistorVersion(context) >= 1
                        } else {
                            useKolun = false
                        }
                        if (useKolun) {
                            KolunScannerManager.getInstance().enableBluetooth(true)
                        } else {
                            defaultAdapter.enable()
                        }
                    }
                    // busy-wait up to 6 seconds for the adapter to turn on
                    var elapsedSeconds = 0
                    // Integer division truncates, so elapsedSeconds reaches 6 only once 6000 ms
                    // have passed: at 5999 ms it is still 5 and the loop keeps polling.
                    while (!defaultAdapter.isEnabled && elapsedSeconds < 6) {
                        elapsedSeconds = ((System.currentTimeMillis() - currentTimeMillis) / 1000).toInt()
                    }
                    // The loop ends either with the adapter on or with elapsedSeconds at 6. This
                    // test is therefore true exactly when the adapter is on, including when it was
                    // already on and the loop never ran (elapsedSeconds 0). Example: on at 2.4 s
                    // gives true; still off at 6.0 s gives false.
                    if (defaultAdapter.isEnabled || elapsedSeconds < 6) {
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", "蓝牙已开启！")
                        }
                        isEnabled = true
                    } else {
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", "蓝牙开启超过6s，开启超时，退出！")
                        }
                        isEnabled = false
                    }
                }
                // When the adapter did not come on, only an error is logged; mTextView keeps the
                // scan-start message written above.
                if (!isEnabled) {
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", "startScanAndConnect: 蓝牙开启超时，退出！")
                    }
                } else {
                    // scanInfo and scanCallback are set before the receiver is registered and
                    // discovery begins, so they are in place for any broadcast the receiver
                    // handles.
                    manager.scanInfo = errorInfo
                    manager.scanCallback = scanConnectCallback
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "startDiscoveryAndConnect: 开始注册蓝牙广播")
                    }
                    val filter = IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
                    filter.addAction("android.bluetooth.adapter.action.SCAN_MODE_CHANGED")
                    filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED")
                    filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED")
                    filter.addAction("android.bluetooth.device.action.FOUND")
                    // The receiver is stored on the manager as well as registered with
                    // manager.context, so the same object can be reached through the manager
                    // later.
                    val receiver = BluetoothStateReceiver(manager)
                    manager.stateReceiver = receiver
                    manager.context.registerReceiver(receiver, filter)
                    val adapter = manager.bluetoothAdapter!!
                    // Discovery is only started when the manager's adapter is not already
                    // discovering; otherwise the running discovery is left as it is and a note is
                    // logged.
                    if (!adapter.isDiscovering) {
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", "startScanAndConnect: now use system api to start discovery ......")
                        }
                        adapter.startDiscovery()
                    } else if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "startScanAndConnect: discovery has been started......")
                    }
                }
            }

            // Sends command byte 55 with an empty payload over socketSession. The FirmwareHandler
            // is set as infoListener before the send, so it is in place when the reply is handled.
            // A session that exists but is not ready only logs, with no text update.
            3 -> {
                ObrevoMainActivity.zero
                if (mActivity.socketSession == null) {
                    mActivity.runOnUiThread(MainActivityStatusTask(mTextView, mActivity, 3))
                } else {
                    val responseCallback = FirmwareHandler(mActivity, mTextView)
                    // Socket-session commands need both a connected socket and
                    // BluetoothSppManager.isRunning. A null session only refreshes the text.
                    if (mActivity.socketSession!!.isSocketConnected && BluetoothSppManager.isRunning) {
                        mActivity.socketSession!!.infoListener = responseCallback
                        mActivity.socketSession!!.enqueueSendData(55.toByte(), false, byteArrayOf())
                    } else {
                        val mes = "Error: mIsSocketConnected is " + mActivity.socketSession!!.isSocketConnected + ", mIsMTUSet is " + BluetoothSppManager.isRunning
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
            }

            // Sends command 61 over socketSession with three random bytes. Each comes from 0 until
            // 101, that is 0 to 100, which stays within 127, so toByte keeps every value
            // unchanged; for example, 87 stays 87.
            4 -> {
                ObrevoMainActivity.zero
                if (mActivity.socketSession == null) {
                    mActivity.runOnUiThread(StatusTextUpdater(mTextView, mActivity, 3))
                } else if (mActivity.socketSession!!.isSocketConnected && BluetoothSppManager.isRunning) {
                    val bytesData = ByteArray(3)
                    bytesData[0] = Random.nextInt(0 until 101).toByte()
                    bytesData[1] = Random.nextInt(0 until 101).toByte()
                    bytesData[2] = Random.nextInt(0 until 101).toByte()
                    mActivity.socketSession!!.enqueueSendData(61.toByte(), false, bytesData)
                } else {
                    val mes = "Error: mIsSocketConnected is " + mActivity.socketSession!!.isSocketConnected + ", mIsMTUSet is " + BluetoothSppManager.isRunning
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", mes)
                    }
                }
            }

            // The !! throws when p2pManager is null; otherwise scanning stops and the fixed
            // message is written straight to mTextView.
            5 -> {
                ObrevoMainActivity.zero
                mActivity.pendingText = ""
                mActivity.p2pManager!!.stopScan()
                mTextView.text = "已停止ble scan！" + mActivity.pendingText
            }

            // The PhoneCloneInfo is sent only when deviceWifi is set, but the message prefix and
            // the UI post happen in both cases, so the text does not show whether anything was
            // sent.
            6 -> {
                ObrevoMainActivity.zero
                mActivity.pendingText = ""
                val tv = mTextView
                // Interpolating a null deviceWifi puts the text null at the start of the log
                // message.
                val mes = "${mActivity.deviceWifi}in btn_sendPhoneClonerInfo, tv is "
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", mes)
                }

                if (mActivity.deviceWifi != null) {
                    // Every field of the PhoneCloneInfo is a constant, so each click sends the
                    // same record.
                    mActivity.deviceWifi!!.sendPhoneCloneInfo(PhoneCloneInfo(2, true, 26, 1, "X6810", "1.0.0.8", "11:22:33:44:55:66", "LK", "88888888", 0, true, 0))
                }

                // The newline and prefix go before the current pendingText, which is empty at this
                // point, so the posted task sees just the prefix.
                mActivity.pendingText = "\n发送phoneClone信息给对端" + mActivity.pendingText
                mActivity.runOnUiThread(ActivityTextTask(tv, mActivity, 6))
            }

            // Asks deviceWifi, with command byte 4 and no payload, whether the peer supports 5G.
            // The request is sent only when isGattConnected and isDescriptorWriteStatus are both
            // true. The Peer5GCallback is set as onSupport5GCallback first, so the reply has a
            // receiver. With no deviceWifi nothing happens.
            7 -> {
                ObrevoMainActivity.zero
                mActivity.pendingText = ""
                if (mActivity.deviceWifi != null) {
                    val isSupport5GResponseCallback = Peer5GCallback(mActivity, mTextView)
                    if (mActivity.deviceWifi!!.isGattConnected && mActivity.deviceWifi!!.isDescriptorWriteStatus) {
                        mActivity.deviceWifi!!.onSupport5GCallback = isSupport5GResponseCallback
                        mActivity.deviceWifi!!.sendCommand(4.toByte(), false, byteArrayOf())
                    } else {
                        val mes = "getIsSupport5G Error: GattConnect is " + mActivity.deviceWifi!!.isGattConnected + ", mIsMTURequested is " + mActivity.deviceWifi!!.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
            }

            8 -> {
                ObrevoMainActivity.zero
                mActivity.pendingText = ""
                // deviceWifi is read once into a local val, so the checks and the send below all
                // use the same object even if the activity's field changes meanwhile.
                val wifiSupport5GAndMac = mActivity.deviceWifi
                if (wifiSupport5GAndMac != null) {
                    val wcAndsupport5gResponseCallback = WifiInfoHandler(mActivity, mTextView)
                    if (wifiSupport5GAndMac.isGattConnected && wifiSupport5GAndMac.isDescriptorWriteStatus) {
                        // The listener goes on the WifiInfoAndApStaInfoModel holder, not on
                        // deviceWifi. Its buffer is set to null, so the exchange started by
                        // command 9 begins with no buffered content in the holder.
                        val holder: CallbackHolder = WifiInfoAndApStaInfoModel
                        holder.listener = wcAndsupport5gResponseCallback as (StringFormatter, Boolean) -> Unit
                        holder.buffer = null
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", "in getCurrentWifiInfoAndSupport5GAndMac, now send ask")
                        }
                        wifiSupport5GAndMac.sendCommand(9.toByte(), false, byteArrayOf())
                    } else {
                        val mes = "getCurrentWifiInfoAndSupport5GAndMac Error: GattConnect is " + wifiSupport5GAndMac.isGattConnected + ", mIsMTURequested is " + wifiSupport5GAndMac.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
            }

            // Both !! calls throw on a null field. fileTransferHelper.stopClient runs before
            // bleAdvertiser.disconnect, so a null bleAdvertiser still leaves the client stopped.
            9 -> {
                ObrevoMainActivity.zero
                mActivity.pendingText = ""
                mActivity.fileTransferHelper!!.stopClient()
                mActivity.bleAdvertiser!!.disconnect()
                mTextView.text = "已断开p2p连接！" + mActivity.pendingText
            }

            // Requests sleep data from bleClient with command 56. As with the other bleClient
            // requests, the factory's listener and buffer are set before sending, so the reply
            // path starts with the SleepInfoCallback and no buffered content.
            10 -> {
                ObrevoMainActivity.zero
                mActivity.pendingText = ""
                if (mActivity.bleClient != null) {
                    val sleepInfoResponseCallback = SleepInfoCallback(mActivity, mTextView)
                    if (mActivity.bleClient!!.isGattConnected && mActivity.bleClient!!.isDescriptorWriteStatus) {
                        SleepInfo.factory.listener = sleepInfoResponseCallback as (StringFormatter, Boolean) -> Unit
                        SleepInfo.factory.buffer = null
                        // The eight-byte payload is two groups of four, 21, 5, 3, 20 and 21, 5, 4,
                        // 10, whose first two bytes match.
                        val hisInfo = ByteArray(8)
                        hisInfo[0] = 21
                        hisInfo[1] = 5
                        hisInfo[2] = 3
                        hisInfo[3] = 20
                        hisInfo[4] = 21
                        hisInfo[5] = 5
                        hisInfo[6] = 4
                        hisInfo[7] = 10
                        mActivity.bleClient!!.sendCommand(56.toByte(), false, hisInfo)
                    } else {
                        val mes = "getSleepInfo Error: GattConnect is " + mActivity.bleClient!!.isGattConnected + ", DescriptorWriteStatus is " + mActivity.bleClient!!.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
            }

            11 -> {
                ObrevoMainActivity.zero
                // pendingText starts with a heading here instead of being empty. This branch posts
                // no UI task, so the heading stays in pendingText for whatever reads it next.
                mActivity.pendingText = "读取手表联系人信息："
                if (mActivity.bleClient != null) {
                    val contactorCallback = ContactorCallback(mActivity, mTextView)
                    if (mActivity.bleClient!!.isGattConnected && mActivity.bleClient!!.isDescriptorWriteStatus) {
                        ContactorModel.factory.listener = contactorCallback as (StringFormatter, Boolean) -> Unit
                        ContactorModel.factory.buffer = null
                        // Command 61 here goes to bleClient, a different link from the
                        // socketSession send in branch 4 that uses the same byte.
                        mActivity.bleClient!!.sendCommand(61.toByte(), false, byteArrayOf())
                    } else {
                        val mes = "getContactorInfo Error: GattConnect is " + mActivity.bleClient!!.isGattConnected + ", DescriptorWriteStatus is " + mActivity.bleClient!!.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
            }

            // Sends weather data with command 91. The values 20, 28 and 25 each become two bytes
            // via ByteConverter.intToBytes, followed by one 0 byte, for 7 bytes in all. The
            // success text reads them as minimum, maximum and current temperature, in that order.
            12 -> {
                ObrevoMainActivity.zero
                mActivity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setWeather Int.SIZE_BYTES is 4!")
                }
                var isSuccess = false
                if (mActivity.bleClient != null) {
                    if (mActivity.bleClient!!.isGattConnected && mActivity.bleClient!!.isDescriptorWriteStatus) {
                        val arrays = ArrayList<Byte>()
                        arrays.addAll(ByteConverter.intToBytes(20, 2).toList())
                        arrays.addAll(ByteConverter.intToBytes(28, 2).toList())
                        arrays.addAll(ByteConverter.intToBytes(25, 2).toList())
                        arrays.add(0)
                        mActivity.bleClient!!.sendCommand(91.toByte(), false, arrays.toByteArray())
                        isSuccess = true
                    } else {
                        val mes = "setWeather Error: GattConnect is " + mActivity.bleClient!!.isGattConnected + ", DescriptorWriteStatus is " + mActivity.bleClient!!.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
                // isSuccess only means the command was handed to sendCommand, not that the peer
                // accepted it. With no bleClient, the failure text is shown without any log.
                mActivity.pendingText = if (isSuccess) "调用设置天气数据接口成功\n天气：晴天，最小温度20℃，最大温度28℃，当前温度25℃" else "调用设置天气数据接口失败"
                mActivity.runOnUiThread(ActivityTextTask(mTextView, mActivity, 3))
            }

            13 -> {
                ObrevoMainActivity.zero
                mActivity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setTime !")
                }
                var isSuccess = false
                if (mActivity.bleClient != null) {
                    if (mActivity.bleClient!!.isGattConnected && mActivity.bleClient!!.isDescriptorWriteStatus) {
                        // The success text shows these six bytes as 21-6-9-14:49:11, in the same
                        // order they are sent.
                        val arrays = byteArrayOf(21, 6, 9, 14, 49, 11)
                        mActivity.bleClient!!.sendCommand(96.toByte(), false, arrays)
                        isSuccess = true
                    } else {
                        val mes = "setTime Error: GattConnect is " + mActivity.bleClient!!.isGattConnected + ", DescriptorWriteStatus is " + mActivity.bleClient!!.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
                mActivity.pendingText = if (isSuccess) "调用设置时间接口成功\n时间：21-6-9-14:49:11" else "调用设置时间接口失败"
                mActivity.runOnUiThread(ActivityTextTask(mTextView, mActivity, 5))
            }

            // Sends the blood-pressure schedule with command 102: five single bytes, a three-byte
            // interval and a final flag byte, 9 bytes in all.
            14 -> {
                ObrevoMainActivity.zero
                mActivity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_bloodPressureDetect !")
                }
                var isSuccess = false
                if (mActivity.bleClient != null) {
                    if (mActivity.bleClient!!.isGattConnected && mActivity.bleClient!!.isDescriptorWriteStatus) {
                        val arrays = ArrayList<Byte>()
                        arrays.add(1) // is open
                        arrays.add(15) // open time hour
                        arrays.add(30) // open time minute
                        arrays.add(16) // end time hour
                        arrays.add(10) // end time minute
                        val arrayDetectIntervalSecond = ArrayList<Byte>()
                        // The interval is written most significant byte first. shr and and are
                        // infix calls with lower precedence than *, so each step is (600 shr i*8)
                        // and 0xFF. Since 600 is 0x000258, this gives 0, 2 and 88 (0x58) for i =
                        // 2, 1, 0.
                        for (i in 2 downTo 0) {
                            arrayDetectIntervalSecond.add((600 shr i * 8 and 0xFF).toByte())
                        }
                        arrays.addAll(arrayDetectIntervalSecond.toByteArray().toList())
                        arrays.add(1) // is real time upload
                        mActivity.bleClient!!.sendCommand(102.toByte(), false, arrays.toByteArray())
                        isSuccess = true
                    } else {
                        val mes = "setBloodPressureDetect Error: GattConnect is " + mActivity.bleClient!!.isGattConnected + ", DescriptorWriteStatus is " + mActivity.bleClient!!.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
                mActivity.pendingText = if (isSuccess) "调用设置血压检测接口成功\n检测开关：开；开始时间：15:30；结束时间：16:10；检测间隔：600s；实时上报开关：开" else "调用设置血压检测接口失败"
                mActivity.runOnUiThread(StatusTextUpdater(mTextView, mActivity, 0))
            }

            15 -> {
                ObrevoMainActivity.zero
                mActivity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "setWatchDeskTop !")
                }
                var isSuccess = false
                if (mActivity.bleClient != null) {
                    if (mActivity.bleClient!!.isGattConnected && mActivity.bleClient!!.isDescriptorWriteStatus) {
                        val arrays = ArrayList<Byte>()
                        arrays.add(2) // table id
                        // The three -1 bytes match the success text, which reports font size, font
                        // style and built-in picture as unchanged; only the face style number 2 is
                        // set.
                        arrays.add(-1) // font size
                        arrays.add(-1) // font id
                        arrays.add(-1) // system pic id
                        mActivity.bleClient!!.sendCommand(108.toByte(), false, arrays.toByteArray())
                        isSuccess = true
                    } else {
                        val mes = "setWatchDeskTop Error: GattConnect is " + mActivity.bleClient!!.isGattConnected + ", DescriptorWriteStatus is " + mActivity.bleClient!!.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
                mActivity.pendingText = if (isSuccess) "调用设置表盘接口成功\n设置表盘风格序号：2；设置字体大小：不变；设置字体风格序号：不变；设置自带图片序号：不变" else "调用设置表盘接口失败"
                mActivity.runOnUiThread(MainActivityTextTask(mTextView, mActivity, 6))
            }

            else -> {
                // Sends command 83 with payload [1] over fileTransferHelper under the same
                // readiness check as branch 0; the result is posted through ActivityTextUpdater
                // with code 2.
                ObrevoMainActivity.zero
                mActivity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setLapTopScreenOn !")
                }
                var isSuccess = false
                if (mActivity.fileTransferHelper != null) {
                    if (mActivity.fileTransferHelper!!.mIsSocketConnected && P2pTransport.isTransferring) {
                        mActivity.fileTransferHelper!!.enqueueSendData(83.toByte(), false, byteArrayOf(0x1))
                        isSuccess = true
                    } else {
                        val mes = "Error: mIsSocketConnected is " + mActivity.fileTransferHelper!!.mIsSocketConnected + ", mIsMTUSet is " + P2pTransport.isTransferring
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", mes)
                        }
                    }
                }
                mActivity.pendingText = if (isSuccess) "调用点亮屏幕接口成功" else "调用点亮屏幕接口失败"
                mActivity.runOnUiThread(ActivityTextUpdater(mTextView, mActivity, 2))
            }
        }
    }

}

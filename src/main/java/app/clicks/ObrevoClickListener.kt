/*
 * Runs the click, chosen by the integer action fixed at construction, as one of several Bluetooth
 * test routines on ObrevoMainActivity, or for any other action value as expand/collapse handling
 * of a tree header row. The test routines share state through fields on the activity. pendingText
 * collects a status message that ends up in the payload TextView, while watchManager,
 * socketSession, deviceWifi, bleClient and fileTransferHelper hold connections that one action
 * creates and others use. Command actions first require both isGattConnected and
 * isDescriptorWriteStatus, register a reply callback, then call sendCommand; otherwise they only
 * log. Each branch casts target and payload to the types it expects, so a mismatched pair throws
 * ClassCastException.
 */
package app.clicks

import com.obrevo.protocol.ui.WifiConnectTypeCallback
import com.obrevo.protocol.ui.WatchDesktopCallback
import com.obrevo.protocol.ui.SsidInfoCallback
import com.obrevo.protocol.ui.FeatureSupportHandler
import com.obrevo.protocol.ui.BleScanResultCallback
import com.obrevo.protocol.ui.AppRemindFunction
import com.obrevo.protocol.ui.FileSaveTaskHandler
import com.obrevo.protocol.ui.SportInfoCallback
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import app.ble5.BleDataAdvertiser
import app.ble5.BleScanner
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.transsion.devices.evrevan.WatchBluetoothHelper
import com.transsion.kolun.kolunscanner.KolunScannerManager
import com.transsion.module.sport.view.adapter.MotionHeaderDelegate
import com.obrevo.protocol.ble.spec.DeviceWifiWithBle
import com.obrevo.protocol.ui.ObrevoMainActivity
import app.ble.message.AppRemindInfoModel
import app.ble.message.CastControlInfo
import app.ble.message.CircleMode
import app.ble.message.RemindMode
import app.ble.message.SportModel
import app.ble.message.SsidInfoModel
import app.ble.message.WatchDeskTopModel
import app.ble.parse.CallbackHolder
import logging.LogConfig
import filter.BleScanFilter
import model.StringFormatter
import ble.BleResponseHandler
import session.BleWatchManager
import renleto.renleto.renleto.renleto.obrevo_c.BleConnection
import app.device2.RemoveGroupListener
import java.util.ArrayList

/**
 * Click handler shared by the test buttons of [ObrevoMainActivity] and the header items of
 * [MotionHeaderDelegate]; [action] selects which handler runs.
 */
class ObrevoClickListener(val target: Any, val action: Int, val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Actions 0 through 15 expect target to be ObrevoMainActivity and payload to be a
        // TextView. Every other value falls to the else branch, which expects a header view holder
        // and its delegate instead.
        when (action) {
            0 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                // pendingText is cleared at the start of most branches so text from an earlier
                // click never leaks into this one's status line.
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_sendLapTopAppInfo !")
                }

                if (activity.fileTransferHelper != null) {
                    // The app info to send is never available, so a live helper fails here
                    throw NullPointerException()
                }

                // The status update is posted through runOnUiThread, because Android views may
                // only be touched on the main thread.
                activity.runOnUiThread(StatusTextTask(textView, 0))
            }

            1 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                // A new manager replaces any earlier one on the activity, so each click starts a
                // fresh server and drops the reference to the old one.
                val server = BleWatchManager(activity.applicationContext, "null")
                activity.watchManager = server
                // The packet size comes from the activity's fileChunkSize and is applied before
                // the server starts, so the server starts with that size already set.
                server.setPacketSize(activity.fileChunkSize)
                activity.watchManager!!.startSppServer("asdfasfa")
                val versionMessage = "当前手机系统的android版本是：" + Build.VERSION.SDK_INT
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", versionMessage)
                }

                activity.watchManager!!
                val appRemindInfoCallback = AppRemindFunction(activity, textView)
                val appRemindInfoHolder: CallbackHolder = AppRemindInfoModel
                // AppRemindInfoModel is used here as a shared CallbackHolder. Assigning its
                // listener replaces whatever an earlier click installed, and clearing buffer
                // afterwards discards any partly collected data.
                appRemindInfoHolder.listener = appRemindInfoCallback as (StringFormatter, Boolean) -> Unit
                appRemindInfoHolder.buffer = null
                activity.watchManager!!.fileListener = FileSaveTaskHandler(activity)
                activity.watchManager!!.callback = ConnectionStateCallback(activity, textView)
                activity.pendingText = ""
                // Discoverability is requested only after the file and connection callbacks are
                // attached, so those callbacks are in place before a peer can find the phone.
                WatchBluetoothHelper.enableDiscoverable()
                textView.text = "已开启经典蓝牙广播（即开启蓝牙可见）！" + activity.pendingText
            }

            2 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                // This is the client-side counterpart of action 1. It creates the SPP client for a
                // fixed device address and stores it on the activity as socketSession.
                val client = BleResponseHandler(activity.applicationContext, "E0:9D:FA:E6:CF:44")
                activity.socketSession = client
                client.setPacketSize(activity.fileChunkSize)
                activity.socketSession!!.startSppClient()
                // Both listeners are attached after startSppClient and before the bond-and-connect
                // call, so they are already in place when the connection attempt begins.
                activity.socketSession!!.activityListener = ActivityViewHolder(activity, textView)
                activity.socketSession!!.callback = PartialConnectionCallback(activity, textView)
                activity.socketSession?.createBondAndConnectDevice("asdfasdf")
                textView.text = activity.socketSession?.deviceAddress + "连接设备："
            }

            3 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                activity.pendingText = ""
                // Advertising is stopped first. Then, if the advertiser holds a WifiP2pManager,
                // its group is removed, and RemoveGroupListener receives the controller to handle
                // the result.
                BleDataAdvertiser.stopAdvertiseData()
                val controller = activity.bleAdvertiser!!
                // The !! on bleAdvertiser throws if no advertiser was ever created. A null
                // p2pManager only skips the group removal.
                val manager: WifiP2pManager? = controller.p2pManager
                if (manager != null) {
                    manager.removeGroup(controller.channel, RemoveGroupListener(controller))
                }

                textView.text = "已停止p2pInfo广播！" + activity.pendingText
            }

            4 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                // Each click builds a new DeviceWifiWithBle, which replaces any earlier instance
                // together with its GATT server reference.
                activity.deviceWifi = DeviceWifiWithBle(activity.applicationContext, "null")
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "tv adv 赋值")
                }
                val connection: BleConnection? = activity.deviceWifi
                if (connection != null) {
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "设置mtu")
                    }
                    // The MTU request and size are set before the GATT server is opened, so they
                    // are already in place when a peer connects.
                    connection.requestMtu = true
                    connection.mtu = activity.mtuSize
                }

                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "tv adv 设置mtu")
                }
                val gattConnection: BleConnection? = activity.deviceWifi
                if (gattConnection != null) {
                    // A null default adapter means the device has no Bluetooth, and bluetoothReady
                    // is then false without any waiting.
                    val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    val bluetoothReady: Boolean
                    if (mBluetoothAdapter == null) {
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", "mBluetoothAdapter为null，本机可能不支持蓝牙")
                        }
                        bluetoothReady = false
                    } else {
                        // The start time is taken before any enable request, so the six-second
                        // limit below counts from this point.
                        val now = System.currentTimeMillis()
                        if (!mBluetoothAdapter.isEnabled) {
                            if (LogConfig.logLevel >= 3) {
                                Log.i("obrevoBLE", "蓝牙没打开，现在开启蓝牙......")
                            }

                            // Prefer the Kolun BLE assistor when it is available
                            val useKolun: Boolean
                            if (LogConfig.appContext == null) {
                                if (LogConfig.logLevel >= 1) {
                                    Log.e("obrevoBLE", "mContext is null, please execute InitProtocol.init() first")
                                }
                                useKolun = false
                            } else if (Build.VERSION.SDK_INT >= 29) {
                                // The Kolun path needs API 29 or later, an initialised
                                // LogConfig.appContext, and an assistor version of at least 1.
                                // Otherwise the plain adapter enable is used.
                                useKolun = KolunScannerManager.getInstance().getBleAssistorVersion(LogConfig.appContext!!) >= 1
                            } else {
                                useKolun = false
                            }

                            // This branch uses the Kolun path only when appContext is set, the API
                            // level is at least 29, and the assistor reports version 1 or higher.
                            // The result of the enable call is not checked here; the wait loop
                            // below checks the adapter state instead.
                            if (useKolun) {
                                KolunScannerManager.getInstance().enableBluetooth(true)
                            } else {
                                mBluetoothAdapter.enable()
                            }
                        }

                        // Wait up to 6 seconds for Bluetooth to come on
                        var elapsedSeconds = 0
                        // This busy-waits on the click thread, recomputing the whole seconds since
                        // now. For example, 5999 ms gives 0 + 5 and the loop keeps spinning, while
                        // 6000 ms gives 6 and ends it. The loop also ends as soon as the adapter
                        // reports enabled, and it is skipped entirely when Bluetooth was already
                        // on.
                        while (!mBluetoothAdapter.isEnabled && elapsedSeconds < 6) {
                            elapsedSeconds = ((System.currentTimeMillis() - now) / 1000L).toInt()
                        }

                        // After the loop, an adapter that is still off with elapsedSeconds equal
                        // to 6 is the timeout case, and bluetoothReady becomes false.
                        if (mBluetoothAdapter.isEnabled || elapsedSeconds < 6) {
                            if (LogConfig.logLevel >= 3) {
                                Log.i("obrevoBLE", "蓝牙已开启！")
                            }
                            bluetoothReady = true
                        } else {
                            if (LogConfig.logLevel >= 1) {
                                Log.e("obrevoBLE", "蓝牙开启超过6s，开启超时，退出！")
                            }
                            bluetoothReady = false
                        }
                    }

                    // When Bluetooth is not ready, the server is never opened and gattServer keeps
                    // its earlier value. The flag resets and callback assignment below still run.
                    if (!bluetoothReady) {
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", "startGattServer: 蓝牙开启超时，退出！")
                        }
                    } else {
                        // serverStarted is a flag on BleConnection itself, not on this instance,
                        // and it is set before openGattServer, whether or not that call succeeds.
                        BleConnection.serverStarted = true
                        val mContext = gattConnection.mContext
                        // The literal "bluetooth" is the value of Context.BLUETOOTH_SERVICE, so
                        // the cast to BluetoothManager matches what getSystemService returns for
                        // it.
                        val bluetoothManager = mContext.getSystemService("bluetooth") as BluetoothManager
                        val gattServer: BluetoothGattServer? =
                                bluetoothManager.openGattServer(mContext, gattConnection.gattServerCallback)
                        if (gattServer != null) {
                            // Service type 0 is BluetoothGattService.SERVICE_TYPE_PRIMARY.
                            val service = BluetoothGattService(BleConnection.serviceUuid, 0)
                            // In Android's constants, properties 30 is READ, WRITE_NO_RESPONSE,
                            // WRITE and NOTIFY (2+4+8+16), and permissions 17 is PERMISSION_READ
                            // plus PERMISSION_WRITE (1+16).
                            val characteristic = BluetoothGattCharacteristic(BleConnection.characteristicUuid, 30, 17)
                            // Write type 1 is WRITE_TYPE_NO_RESPONSE. The descriptor added next
                            // has permission 16, PERMISSION_WRITE, which a peer needs to write it.
                            characteristic.setWriteType(1)
                            characteristic.addDescriptor(BluetoothGattDescriptor(BleConnection.descriptorUuid, 16))
                            if (LogConfig.logLevel >= 3) {
                                Log.i("obrevoBLE", "setupGattService here addCharacteristic")
                            }
                            service.addCharacteristic(characteristic)
                            gattServer.addService(service)
                        }
                        // The field is assigned even when openGattServer returned null, so a
                        // failed open leaves gattServer null rather than pointing at a previous
                        // server.
                        gattConnection.gattServer = gattServer
                    }
                }

                val deviceWifi = activity.deviceWifi
                if (deviceWifi != null) {
                    // Both flags start false on each new server. Actions 6 and 7 send nothing
                    // until something sets both flags to true.
                    deviceWifi.isGattConnected = false
                    deviceWifi.isDescriptorWriteStatus = false
                }

                if (deviceWifi != null) {
                    // The callback is attached only after the server setup above has finished.
                    deviceWifi.callback = WifiDeviceCallback(textView, activity)
                }

                activity.pendingText = ""
                // A new BleScanner is built just to call stopScan, before the TV Wi-Fi MAC is
                // sent.
                BleScanner(activity.applicationContext).stopScan()
                ObrevoMainActivity.sendTvWifiMac()
                textView.text = "开始ble蓝牙广播！" + activity.pendingText
            }

            5 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                activity.pendingText = ""
                val filter = BleScanFilter()
                // productSubTypeList holds the sub-type bytes 13 and 7. minRssi is taken from the
                // activity's invalidCode.
                filter.productSubTypeList = arrayListOf<Byte>(13, 7)
                filter.minRssi = activity.invalidCode
                textView.text = "开始ble扫描！" + activity.pendingText
                // needAllScanResult is set to false before the scan starts, so the scan already
                // runs with that setting. The !! throws if p2pManager was never set.
                activity.p2pManager!!.needAllScanResult = false
                activity.p2pManager!!
                        .startScanAndConnect(
                                activity.autoConnect,
                                filter,
                                BleScanResultCallback(
                                activity
                        )
                        )
            }

            6 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                activity.pendingText = ""
                val deviceWifi = activity.deviceWifi
                if (deviceWifi != null) {
                    val callback = WifiConnectTypeCallback(activity, textView)
                    // The connect-type callback is stored only when the link is ready. On failure
                    // nothing is registered and the TextView is left untouched.
                    if (deviceWifi.isGattConnected && deviceWifi.isDescriptorWriteStatus) {
                        deviceWifi.onConnectTypeCallback = callback
                        // Command byte 1 is sent with false and an empty argument array; the reply
                        // goes to the callback stored just above.
                        deviceWifi.sendCommand(1.toByte(), false, ByteArray(0))
                    } else {
                        val message = "getTheFollowingWifiConnectType Error: GattConnect is " +
                                deviceWifi.isGattConnected + ", mIsMTURequested is " + deviceWifi.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }

                }
            }

            7 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                activity.pendingText = ""
                val deviceWifi = activity.deviceWifi
                if (deviceWifi != null) {
                    val callback = SsidInfoCallback(activity, textView)
                    if (deviceWifi.isGattConnected && deviceWifi.isDescriptorWriteStatus) {
                        // SsidInfoModel.factory is a shared holder. Its listener is set and its
                        // buffer cleared before command 6 goes out, so the holder is ready before
                        // any reply can arrive.
                        val holder: CallbackHolder = SsidInfoModel.factory
                        holder.listener = callback as (StringFormatter, Boolean) -> Unit
                        holder.buffer = null
                        deviceWifi.sendCommand(6.toByte(), false, ByteArray(0))
                    } else {
                        val message = "getSsidInfo Error: GattConnect is " + deviceWifi.isGattConnected +
                                ", mIsMTURequested is " + deviceWifi.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
            }

            8 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                val client = activity.bleClient
                if (client != null) {
                    val callback = FeatureSupportHandler(activity, textView)
                    // Actions 8 to 13 use bleClient, not deviceWifi, but apply the same two-flag
                    // readiness check.
                    if (client.isGattConnected && client.isDescriptorWriteStatus) {
                        client.featureSupportCallback = callback
                        client.sendCommand(48.toByte(), false, ByteArray(0))
                    } else {
                        val message = "getFeatureSupportInfo Error: GattConnect is " + client.isGattConnected +
                                ", DescriptorWriteStatus is " + client.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }

                    }
                }
            }

            9 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                activity.pendingText = ""
                val client = activity.bleClient
                if (client != null) {
                    val callback = SportInfoCallback(activity, textView)
                    if (client.isGattConnected && client.isDescriptorWriteStatus) {
                        val holder: CallbackHolder = SportModel.factory
                        holder.listener = callback as (StringFormatter, Boolean) -> Unit
                        holder.buffer = null
                        // The eight argument bytes are sent as they stand with command 53, after
                        // the SportModel holder has been armed with the callback.
                        val sportArgs = ByteArray(8)
                        sportArgs[0] = 21.toByte()
                        sportArgs[1] = 5.toByte()
                        sportArgs[2] = 3.toByte()
                        sportArgs[3] = 6.toByte()
                        sportArgs[4] = 21.toByte()
                        sportArgs[5] = 5.toByte()
                        sportArgs[6] = 5.toByte()
                        sportArgs[7] = 18.toByte()
                        client.sendCommand(53.toByte(), false, sportArgs)
                    } else {
                        val message = "getSportInfo Error: GattConnect is " + client.isGattConnected +
                                ", DescriptorWriteStatus is " + client.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
            }

            10 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                activity.pendingText = ""
                val client = activity.bleClient
                if (client != null) {
                    val callback = WatchDesktopCallback(activity, textView)
                    if (client.isGattConnected && client.isDescriptorWriteStatus) {
                        val holder: CallbackHolder = WatchDeskTopModel.FACTORY
                        holder.listener = callback as (StringFormatter, Boolean) -> Unit
                        holder.buffer = null
                        client.sendCommand(
                                59.toByte(), false, ByteArray(0)
                        )
                    } else {
                        val message = "getWatchDesktopFeatureAndSetting Error: GattConnect is " +
                                client.isGattConnected + ", DescriptorWriteStatus is " + client.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }
            }

            11 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_delContactor !")
                }

                // success only means sendCommand was called without throwing; it carries no reply
                // from the watch.
                var success = false
                val client = activity.bleClient
                if (client != null) {
                    if (client.isGattConnected && client.isDescriptorWriteStatus) {
                        client.sendCommand(
                                88.toByte(), false, "13000000000".toByteArray(Charsets.UTF_8)
                        )
                        success = true
                    } else {
                        val message = "deleteContactor Error: GattConnect is " + client.isGattConnected +
                                ", DescriptorWriteStatus is " + client.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }

                // The result text is assigned before the updater is posted, so it is already set
                // when the task runs on the main thread.
                activity.pendingText = if (success) {
                    "调用删除联系人接口成功\n删除号码：13000000000"
                } else {
                    "调用删除联系人接口失败"
                }

                activity.runOnUiThread(StatusTextUpdater(textView, activity, 1))
            }

            12 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setGestureSwitch !")
                }

                var success = false
                val client = activity.bleClient
                if (client != null) {
                    if (client.isGattConnected && client.isDescriptorWriteStatus) {
                        val gestureArgs = ArrayList<Byte>()
                        // The two gesture bytes are collected in a list and turned into a
                        // ByteArray for command 94. The shown text claims no change to
                        // raise-to-wake and drinking reminders on.
                        gestureArgs.add(255.toByte())
                        gestureArgs.add(1.toByte())
                        client.sendCommand(94.toByte(), false, gestureArgs.toByteArray())
                        success = true
                    } else {
                        val message = "setGestureSwitch Error: GattConnect is " + client.isGattConnected +
                                ", DescriptorWriteStatus is " + client.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }

                activity.pendingText = if (success) {
                    "调用设置手势开关接口成功\n抬腕亮屏：不变；画圈喝水提醒：开"
                } else {
                    "调用设置手势开关接口失败"
                }

                activity.runOnUiThread(StatusTextUpdater(textView, activity, 4))
            }

            13 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_RaiseWristScreenOn !")
                }

                var success = false
                val client = activity.bleClient
                if (client != null) {
                    if (client.isGattConnected && client.isDescriptorWriteStatus) {
                        // The five bytes are sent as given with command 99. The success text
                        // claims the switch is on with a 15:30 to 16:10 window.
                        val raiseWristArgs = ArrayList<Byte>()
                        raiseWristArgs.add(1.toByte())
                        raiseWristArgs.add(15.toByte())
                        raiseWristArgs.add(30.toByte())
                        raiseWristArgs.add(16.toByte())
                        raiseWristArgs.add(10.toByte())
                        client.sendCommand(99.toByte(), false, raiseWristArgs.toByteArray())
                        success = true
                    } else {
                        val message = "setRaiseWristScreenOn Error: GattConnect is " + client.isGattConnected +
                                ", DescriptorWriteStatus is " + client.isDescriptorWriteStatus
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", message)
                        }
                    }
                }

                activity.pendingText = if (success) {
                    "调用设置抬腕亮屏接口成功\n开关：开；开始时间：15:30；结束时间：16:10"
                } else {
                    "调用设置抬腕亮屏接口失败"
                }

                activity.runOnUiThread(MainActivityStatusTask(textView, activity, 4))
            }

            14 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_sendLapTopCastControlInfo!")
                }

                val colorList = listOf(byteArrayOf(127, 66, 8, -120), byteArrayOf(127, 0, -96, 0))
                val codecList = listOf<Byte>(2, 3, 4, 9)
                // The values are passed to CastControlInfo positionally, together with two
                // four-byte colour arrays and four codec bytes.
                val castControlInfo = CastControlInfo(1, 0, 2, 240, 180, 4096, 2160, 1920, 1080, 286, 211,
                        68157440, 120, 1, colorList, codecList)
                val helper = activity.fileTransferHelper
                // A null fileTransferHelper counts as failure, the same as sendCastControlInfo
                // returning false, so either case shows the failure text.
                activity.pendingText = if (helper != null && helper.sendCastControlInfo(castControlInfo)) {
                    "调用发送投屏控制信息给对端成功"
                } else {
                    "调用发送投屏控制信息给对端失败"
                }

                activity.runOnUiThread(ActivityStatusTask(textView, activity, 0))
            }

            15 -> {
                val activity = target as ObrevoMainActivity
                val textView = payload as TextView
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setAlarmClock !")
                }

                val firstClient = activity.bleClient
                // bleClient is read once for each alarm, so a null client makes both alarms report
                // failure. Alarm 0 uses a CircleMode whose first and last flags are true, while
                // alarm 1 sets flags three through seven.
                activity.pendingText = if (firstClient != null && firstClient.setAlarmClock(
                            0,
                            CircleMode(false, true, false, false, false, false, false, true),
                            9,
                            0,
                            false,
                            RemindMode(true, false, true, false)
                        )
                ) {
                    "调用设置闹钟接口成功\n闹钟序号：0；循环模式（周六、周日）；闹钟时间：9:00；开关：关；提醒模式（震动、亮屏），提醒时长：300秒"
                } else {
                    "调用设置0号闹钟接口失败"
                }

                val secondClient = activity.bleClient
                val secondResult = if (secondClient != null && secondClient.setAlarmClock(
                            1,
                            CircleMode(false, false, true, true, true, true, true, false),
                            8,
                            30,
                            true,
                            RemindMode(true, false, true, false)
                        )
                ) {
                    "\n设置闹钟，闹钟序号：1；循环模式（周一到周五）；闹钟时间：8:30；开关：开；提醒模式（震动、亮屏），提醒时长：300秒"
                } else {
                    "\n设置1号闹钟失败"
                }

                // The second alarm's text, which starts with a newline, is placed after the first
                // alarm's text. The shown text therefore lists alarm 0, then alarm 1.
                activity.pendingText = activity.pendingText + secondResult
                activity.runOnUiThread(ActivityTextUpdater(textView, activity, 0))
            }

            else -> {
                // Expands or collapses the clicked header node, then reports its position
                val holder = target as MotionHeaderDelegate.HeaderViewHolder
                val delegate = payload as MotionHeaderDelegate
                // A negative adapterPosition, which RecyclerView reports for a holder no longer
                // bound to a row, skips both the toggle and the onItemClick report.
                if (holder.adapterPosition >= 0) {
                    val adapter: BaseProviderMultiAdapter<*>? = delegate.getAdapter()
                    // If the delegate's adapter is not a BaseNodeAdapter, no toggle happens, but
                    // onItemClick is still invoked below.
                    val nodeAdapter = adapter as? BaseNodeAdapter
                    if (nodeAdapter != null) {
                        val position = holder.adapterPosition
                        // The clicked row is looked up in the adapter's flat data list, where
                        // child rows sit directly after their expanded parent.
                        val clickedNode: BaseNode = nodeAdapter.data[position]
                        if (clickedNode is BaseExpandNode) {
                            // Each branch reads the node again and rechecks its state before
                            // flipping isExpanded, so a node is toggled only when it is still in
                            // the expected state.
                            if (clickedNode.isExpanded) {
                                val node: BaseNode = nodeAdapter.data[position]
                                if (node is BaseExpandNode && node.isExpanded) {
                                    node.isExpanded = false
                                    val children = node.childNode
                                    if (children == null || children.isEmpty()) {
                                        nodeAdapter.notifyItemChanged(position, null)
                                    } else {
                                        // Passing null means only the already expanded descendants
                                        // are gathered. For example, with two children where the
                                        // first is expanded and has one child, flatten returns 3
                                        // rows.
                                        val flatChildren = flatten(node.childNode!!, null)
                                        val size = flatChildren.size
                                        // The descendant rows are removed from the data list
                                        // before the notifications are sent, so RecyclerView sees
                                        // a list that already matches. With 3 rows under position
                                        // 2, this notifies a change at 2 and a removal of 3 rows
                                        // starting at 3.
                                        nodeAdapter.data.removeAll(flatChildren)
                                        nodeAdapter.notifyItemChanged(position, null)
                                        // The parent row itself gets a change notification so its
                                        // expanded indicator is rebound, while the range removal
                                        // drops the rows that followed it.
                                        nodeAdapter.notifyItemRangeRemoved(position + 1, size)
                                    }
                                }
                            } else {
                                val node: BaseNode = nodeAdapter.data[position]
                                if (node is BaseExpandNode && !node.isExpanded) {
                                    node.isExpanded = true
                                    val children = node.childNode
                                    if (children == null || children.isEmpty()) {
                                        nodeAdapter.notifyItemChanged(position, null)
                                    } else {
                                        // This mirrors the collapse branch. Descendants under
                                        // expanded children come along, but those under collapsed
                                        // children stay hidden.
                                        val flatChildren = flatten(node.childNode!!, null)
                                        val size = flatChildren.size
                                        // The rows are inserted directly after the parent at
                                        // position + 1, which keeps the flat list in tree order.
                                        nodeAdapter.data.addAll(position + 1, flatChildren)
                                        nodeAdapter.notifyItemChanged(position, null)
                                        // For a parent at position 4 with 2 visible descendants,
                                        // this notifies an insertion of 2 rows starting at 5.
                                        nodeAdapter.notifyItemRangeInserted(position + 1, size)
                                    }
                                }
                            }
                        }
                    }
                    // adapterPosition is read again after the toggle. That is still the header's
                    // own row, because rows are only added or removed after it.
                    delegate.onItemClick.invoke(holder.adapterPosition)
                }
            }
        }
    }

    // The rows of nodes as the adapter lists them: each node, then the rows of its children when it
    // is no expandable node or is expanded (isExpanded null) or always (isExpanded true)
    private fun flatten(nodes: Collection<BaseNode>, isExpanded: Boolean?): MutableList<BaseNode> {
        // Rows are gathered depth-first, so each node comes before all of its descendants,
        // matching how the adapter lays out the data list.
        val rows = ArrayList<BaseNode>()
        for (node in nodes) {
            rows.add(node)
            val children = node.childNode
            // With isExpanded null, a collapsed BaseExpandNode contributes only itself. For
            // example, a collapsed child with three children yields 1 row, but an expanded one
            // yields 4. isExpanded true would force all descendants in. Null or empty childNode
            // always yields just the node.
            if (!children.isNullOrEmpty() && (node !is BaseExpandNode || isExpanded == true || node.isExpanded)) {
                rows.addAll(flatten(children, isExpanded))
            }
        }
        return rows
    }
}

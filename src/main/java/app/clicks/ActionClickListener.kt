/*
 * Turns button clicks into device actions: each ActionClickListener is built with a fixed action
 * code, and onClick runs the one branch of a single when block that matches it. Most branches
 * check connection flags on a transport and then queue or send a command code with a byte payload;
 * several build that payload by hand, writing counts and lengths big-endian by shifting. Other
 * branches start or stop a scan or begin a connection. Branches that expect a reply install their
 * handler on a shared holder or transport before the request goes out. Results go into the
 * activity's shared pendingText field and then to statusView, either set directly or through a
 * task posted with runOnUiThread.
 */
package app.clicks

import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import com.obrevo.protocol.ui.AppInfoHandler
import com.obrevo.protocol.ui.FileSaveHandler
import com.obrevo.protocol.ui.ObrevoMainActivity
import com.obrevo.protocol.ui.StepInfoCallback
import logging.LogConfig
import model.StringFormatter
import app.ble.message.APPRemindInfo
import app.ble.message.AppRemindInfoModel
import app.ble.message.BloodOxygenInfo
import app.ble.message.Contactor
import app.ble.message.StepModel
import app.ble.message.WifiInfoModel
import app.ble5.EarbudsScanner
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager
import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport

/**
 * Click handler whose behaviour is fixed at construction: action picks the branch of onClick, and
 * activity supplies the shared transports and the pendingText field that every branch resets
 * first.
 */
class ActionClickListener(
    val activity: ObrevoMainActivity,
    val statusView: TextView,
    val action: Int
) : View.OnClickListener {

    /**
     * The clicked view v is ignored. Only action decides what runs, so one class serves many
     * buttons. Any value outside 0 to 13, including negatives, falls to the last branch.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_sendLapTopThumbnail !")
                }
                // LinkedHashMap keeps insertion order, so thumbnails are written in the order put
                // here. Because putIfAbsent is used, a repeated name keeps its first entry and
                // later ones are dropped.
                val thumbnails = LinkedHashMap<String, ByteArray>().apply {
                    putIfAbsent("J3K.png", byteArrayOf())
                    putIfAbsent("", byteArrayOf())
                    putIfAbsent("RL.png", byteArrayOf())
                }
                // flag becomes 1 only once the frame is enqueued. A null fileTransferHelper or a
                // failed connection check leaves it 0, which selects the failure text below.
                var flag = 0
                activity.fileTransferHelper?.let { transport ->
                    val thumbnailList = thumbnails.toList()
                    // Sending needs both this transport's socket connection and the class-wide
                    // P2pTransport.isTransferring flag. If either is false, nothing is queued and
                    // only an error is logged.
                    if (transport.mIsSocketConnected && P2pTransport.isTransferring) {
                        val thumbnailInfo = ArrayList<Byte>()
                        // 缩略图数量：2 字节，高位在前
                        ArrayList<Byte>().also { nums ->
                            for (i in 1 downTo 0) {
                                // Writes the thumbnail count as 2 bytes, high byte first. and
                                // 0.inv() masks with all bits set, so toByte alone keeps the low 8
                                // bits of each shifted value. With 3 entries, i=1 gives 0x00 and
                                // i=0 gives 0x03.
                                nums.add((thumbnailList.size shr (i * Byte.SIZE_BITS) and 0.inv()).toByte())
                            }
                        }.also { nums ->
                            thumbnailInfo.addAll(nums.toByteArray().toList())
                        }
                        // Each record is laid out as a 1-byte name length, a 3-byte data length,
                        // the UTF-8 name, then the raw data bytes.
                        for ((name, data) in thumbnailList) {
                            // The length byte counts characters. For an ASCII name such as
                            // "RL.png" this equals the 6 UTF-8 bytes written below, and a value
                            // above 255 wraps in toByte.
                            thumbnailInfo.add(name.length.toByte())
                            // 数据长度：3 字节，高位在前
                            ArrayList<Byte>().also { nums ->
                                for (i in 2 downTo 0) {
                                    // 3-byte data length, high byte first. A 70000-byte image
                                    // (0x011170) gives 0x01, 0x11, 0x70. The empty arrays here
                                    // give three zero bytes.
                                    nums.add((data.size shr (i * Byte.SIZE_BITS) and 0.inv()).toByte())
                                }
                            }.also { nums ->
                                thumbnailInfo.addAll(nums.toByteArray().toList())
                            }
                            thumbnailInfo.addAll(name.toByteArray(Charsets.UTF_8).toList())
                            thumbnailInfo.addAll(data.toList())
                        }
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", "sendThumbnailInfo: ")
                        }
                        var content = ""
                        for (b in thumbnailInfo.toByteArray()) {
                            content += String.format("", b)
                        }
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", content)
                        }
                        // Kotlin's toByteArray builds a new array, so the clear on the next line
                        // does not touch the bytes handed to enqueueSendData. 0x78 is the command
                        // code for this frame.
                        transport.enqueueSendData(0x78, false, thumbnailInfo.toByteArray())
                        thumbnailInfo.clear()
                        flag = 1
                    } else {
                        val msg = "sendThumbnailInfo Error: mIsSocketConnected is " +
                                transport.mIsSocketConnected + "" + P2pTransport.isTransferring + ""
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", msg)
                        }
                    }
                }
                // The outcome text is stored before the UI task is posted, so the task runs after
                // pendingText already holds it.
                activity.pendingText = if (flag == 1) {
                    "调用发送缩略图接口" + "成功"
                } else {
                    "调用发送缩略图接口" + "失败"
                }

                // 显示结果
                activity.runOnUiThread(ActivityTextTask(statusView, activity, 2))
            }

            1 -> {
                // 停止扫描p2pInfo广播
                activity.pendingText = ""
                // onClick runs on the main thread, so statusView is updated directly here.
                // pendingText was just reset, so the suffix adds nothing.
                EarbudsScanner.stopScan()
                statusView.text = "已停止扫描phoneCloneInfo广播！${activity.pendingText}"
            }

            2 -> {
                // 设置手表回复消息：0x65。
                var address = activity.watchManager?.deviceAddress
                // checkBluetoothAddress rejects a null or malformed string. If watchManager or its
                // address is null, appending "" turns it into the text "null", which is what gets
                // shown.
                if (!BluetoothAdapter.checkBluetoothAddress(address)) {
                    address = activity.watchManager?.deviceAddress + ""
                } else {
                    val msg = "当前手机系统的android版本是：" + Build.VERSION.SDK_INT + ""
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", msg)
                    }

                    // The !! cannot fail here: a valid address could only have come through a
                    // non-null watchManager in the check above.
                    activity.watchManager!!.apply {
                        // The reply handler and the file listener are wired before any connection
                        // starts, so a reply that arrives right after connecting already has a
                        // listener.
                        val remindCallback = AppInfoHandler(activity, statusView)
                        val holder = AppRemindInfoModel
                        // At runtime the cast only checks that the handler is a two-argument
                        // function. Its parameter types are erased, so a mismatch would only show
                        // when the listener is invoked.
                        @Suppress("UNCHECKED_CAST")
                        holder.listener = remindCallback as (StringFormatter, Boolean) -> Unit
                        // Resets the holder's buffer so each new session starts without bytes kept
                        // from an earlier one.
                        holder.buffer = null
                        fileListener = FileSaveHandler(activity)
                    }
                    val manager = activity.watchManager
                    // The progress callback is set before createBondAndConnectDevice, so events
                    // raised during bonding reach it.
                    manager?.callback = TransferProgressCallback(activity, statusView)
                    manager?.createBondAndConnectDevice("")
                    // The address is read again after the connect call, so the label shows the
                    // manager's address as it stands then.
                    address = activity.watchManager?.deviceAddress + ""
                }
                statusView.text = address
            }

            3 -> {
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_sendSppWatchAppInfo !")
                }
                val msgContent =
                    "From Tom: 18622334455 hello, jerry, come to my house have supper tonight"
                var flag = 0
                // With a null watchManager nothing is sent. Otherwise both the manager's own
                // socket flag and the class-wide BluetoothSppManager.isRunning flag must be true
                // before the reminder is queued.
                activity.watchManager?.let { manager ->
                    if (manager.isSocketConnected && BluetoothSppManager.isRunning) {
                        // The payload is whatever APPRemindInfo(3, msgContent).toBytes() produces,
                        // queued under the 0x65 command named in the branch heading.
                        manager.enqueueSendData(
                            0x65.toByte(),
                            false,
                            APPRemindInfo(3, msgContent).toBytes()
                        )
                        flag = 1
                    } else {
                        val msg =
                            "Error: mIsSocketConnected is " + manager.isSocketConnected + "" +
                                    BluetoothSppManager.isRunning + ""
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", msg)
                        }
                    }
                }
                activity.pendingText = if (flag == 1) "" else ""

                // 显示结果
                activity.runOnUiThread(ActivityTextTask(statusView, activity, 4))
            }

            4 -> {
                // 开始扫描p2pInfo广播 0x08
                activity.pendingText = ""
                // The callback is registered before startScan, so results that arrive at once are
                // not missed. Scan filter 0x08 is passed straight to EarbudsScanner.
                val callback = com.obrevo.protocol.ui.RemoteP2pInfoLambda(activity, statusView)
                EarbudsScanner.p2pInfoCallback = callback
                EarbudsScanner.startScan(0x08)
                statusView.text = "已开启扫描p2pInfo广播！${activity.pendingText}"
            }

            5 -> {
                activity.pendingText = ""
                // With a null deviceWifi the whole branch is skipped silently: nothing is logged
                // and nothing is shown.
                activity.deviceWifi?.let { device ->
                    val callback = com.obrevo.protocol.ui.WifiInfoCallback(activity, statusView)
                    // Both the GATT connection and the descriptor-write flag must be true. The log
                    // text labels the second flag as the MTU request.
                    if (!device.isGattConnected || !device.isDescriptorWriteStatus) {
                        val msg = "getCurrentWifiInfo Error: GattConnect is " +
                                "${device.isGattConnected}, mIsMTURequested is " +
                                "${device.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", msg)
                        }
                        // Because let is inline, this return leaves onClick itself, not just the
                        // lambda. The holder listener is therefore never replaced when the check
                        // fails.
                        return
                    }
                    // The shared WifiInfoModel holder gets its listener and a cleared buffer
                    // before command 0 is sent with an empty payload, so the reply lands on a
                    // fresh state.
                    val holder = WifiInfoModel.factory
                    @Suppress("UNCHECKED_CAST")
                    holder.listener = callback as (StringFormatter, Boolean) -> Unit
                    holder.buffer = null
                    device.sendCommand(0, false, byteArrayOf())
                }
            }

            6 -> {
                activity.pendingText = ""
                activity.deviceWifi?.let {
                    val callback = com.obrevo.protocol.ui.PeerFrequencyCallback(activity, statusView)
                    if (!it.isGattConnected || !it.isDescriptorWriteStatus) {
                        // { gatt连接建立且MTU请求成功，才开始发送数据。 }
                        val msg = "getFrequency Error: GattConnect is " +
                                "${it.isGattConnected}, mIsMTURequested is " +
                                "${it.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", msg)
                        }
                        // Non-local return out of onClick. It skips installing
                        // onPortNumberCallback, so any callback set earlier stays in place.
                        return
                    }
                    // The callback is attached to the device before command 0x05 is sent, so the
                    // answer cannot arrive before a handler exists.
                    it.onPortNumberCallback = callback
                    it.sendCommand(0x05, false, byteArrayOf())
                }
            }

            7 -> {
                // p2pManager must be set before this button is used. The !! throws otherwise,
                // before the address is even read.
                activity.p2pManager!!.stopScan()
                var address = activity.bleClient?.address
                if (!BluetoothAdapter.checkBluetoothAddress(address)) {
                    address = activity.bleClient?.address + ""
                } else {
                    // A valid address implies bleClient is non-null. The event callback is
                    // assigned before connect() so connection events are delivered to it.
                    activity.bleClient?.apply {
                        callback = DeviceEventCallback(activity, statusView)
                        connect()
                    }
                    address = activity.bleClient?.address + ""
                }
                // As in action 2, the label shows the address text, or "null" when bleClient or
                // its address is null.
                statusView.text = address
            }

            8 -> {
                activity.pendingText = ""
                activity.bleClient?.let {
                    val callback = StepInfoCallback(activity, statusView)
                    // Same precondition as the other bleClient commands: GATT connected and
                    // descriptor written. Failing it returns from onClick without changing
                    // pendingText or statusView.
                    if (!it.isGattConnected || !it.isDescriptorWriteStatus) {
                        val msg = "getStepInfo Error: GattConnect is " +
                                "${it.isGattConnected}, DescriptorWriteStatus is " +
                                "${it.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", msg)
                        }
                        return
                    }
                    // The StepModel holder's listener and buffer are reset before the request is
                    // sent, so the response is parsed into a fresh state for this callback.
                    val holder = StepModel.factory
                    @Suppress("UNCHECKED_CAST")
                    holder.listener = callback as (StringFormatter, Boolean) -> Unit
                    holder.buffer = null
                    // Command 0x34 goes out with a fixed 8-byte argument block, so every click
                    // sends the same request.
                    it.sendCommand(
                        0x34,
                        false,
                        byteArrayOf(0x15, 0x06, 0x06, 0x00, 0x15, 0x06, 0x08, 0x17)
                    )
                }
            }

            9 -> {
                activity.pendingText = ""
                activity.bleClient?.let {
                    val callback = com.obrevo.protocol.ui.BloodOxygenInfoCallback(activity, statusView)
                    if (!it.isGattConnected || !it.isDescriptorWriteStatus) {
                        val msg = "getBloodOxygenInfo Error: GattConnect is " +
                                "${it.isGattConnected}, DescriptorWriteStatus is " +
                                "${it.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", msg)
                        }
                        return
                    }
                    // Same sequence as the step request: install the listener on the
                    // BloodOxygenInfo holder, clear its buffer, then send command 0x3A with a
                    // fixed 8-byte block.
                    val holder = BloodOxygenInfo.factory
                    @Suppress("UNCHECKED_CAST")
                    holder.listener = callback as (StringFormatter, Boolean) -> Unit
                    holder.buffer = null
                    it.sendCommand(
                        0x3A,
                        false,
                        byteArrayOf(0x15, 0x05, 0x03, 0x06, 0x15, 0x05, 0x04, 0x0C)
                    )
                }
            }

            10 -> {
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_addContactor !")
                }
                var flag = 0
                val phoneNumberList = listOf(
                    Contactor("", "", 0),
                    Contactor("12345", "Sherry", 1),
                    Contactor("", "Jerry", 2)
                )
                // A null bleClient leaves flag at 0 without logging, and only the failure text is
                // shown.
                activity.bleClient?.let { device ->
                    if (device.isGattConnected && device.isDescriptorWriteStatus) {
                        val addContactorInfo = ArrayList<Byte>()
                        // Destructuring takes each Contactor's first, second and third components,
                        // in that order.
                        for ((deviceMac, deviceRemarkName, index) in phoneNumberList) {
                            // Each contact record is laid out as the byte length of deviceMac, the
                            // byte length of deviceRemarkName, both UTF-8 strings, then index.
                            // Contactor("12345", "Sherry", 1) gives 05 06, 5 digit bytes, 6 name
                            // bytes, then 00 01, which is 15 bytes in all.
                            val temp = ArrayList<Byte>().also { list ->
                                deviceMac.toByteArray(Charsets.UTF_8).apply {
                                    // Lengths are UTF-8 byte counts, so an empty string writes 0
                                    // and no string bytes. A count over 255 wraps in toByte.
                                    list.add(size.toByte())
                                }
                                deviceRemarkName.toByteArray(Charsets.UTF_8).apply {
                                    list.add(size.toByte())
                                }
                                deviceMac.toByteArray(Charsets.UTF_8).apply {
                                    list.addAll(this.toList())
                                }
                                deviceRemarkName.toByteArray(Charsets.UTF_8).apply {
                                    list.addAll(this.toList())
                                }
                                ArrayList<Byte>().also { nums ->
                                    for (i in Int.SIZE_BYTES / 2 - 1 downTo 0) {
                                        // Int.SIZE_BYTES / 2 - 1 is 1, so the loop runs i=1 then
                                        // i=0 and writes index as 2 bytes, high byte first.
                                        nums.add((index shr (i * Byte.SIZE_BITS) and 0.inv()).toByte())
                                    }
                                }.also { nums ->
                                    list.addAll(nums.toByteArray().toList())
                                }
                            }
                            addContactorInfo.addAll(temp.toByteArray().toList())
                        }
                        // All records are concatenated into one payload for command 0x57, so a
                        // single command carries the whole list.
                        device.sendCommand(0x57, false, addContactorInfo.toByteArray())
                        addContactorInfo.clear()
                        flag = 1
                    } else {
                        val msg = "addContactor Error: GattConnect is " +
                                "${device.isGattConnected}, DescriptorWriteStatus is " +
                                "${device.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", msg)
                        }
                    }
                }
                activity.pendingText = if (flag == 1) {
                    "调用添加联系人接口" + "成功" + "\n" +
                            "添加号码：" + "\n" +
                            "18611223344,Tom,0;" + "\n" +
                            "12345,Sherry,1;" + "\n" +
                            "073654321,Jerry,2"
                } else {
                    "调用添加联系人接口" + "失败"
                }

                // 显示结果
                activity.runOnUiThread(MainActivityTextTask(statusView, activity, 0))
            }

            11 -> {
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setUnit Int.SIZE_BYTES is ${Int.SIZE_BYTES}!")
                }
                var flag = 0
                activity.bleClient?.let {
                    if (it.isGattConnected && it.isDescriptorWriteStatus) {
                        val unitInfo = arrayListOf<Byte>().apply {
                            // 0x00ff - 0x0100 is -1, which converts to the byte 0xFF. The other
                            // expressions give 0x00 and 0x01, so the six bytes sent are FF 00 01
                            // FF 01 FF.
                            add((0x00ff - 0x0100).toByte())
                            add((0x00 shl Byte.SIZE_BITS).toByte())
                            add(0x01.toByte())
                            add((0x00ff - 0x0100).toByte())
                            add(0x01.toByte())
                            add((0x00ff - 0x0100).toByte())
                        }
                        // The six-byte unit block goes out as command 0x5D. flag is set right
                        // after the call, without waiting for a reply.
                        it.sendCommand(0x5D, false, unitInfo.toByteArray())
                        flag = 1
                    } else {
                        val msg = "setUnit Error: GattConnect is " +
                                "${it.isGattConnected}, DescriptorWriteStatus is " +
                                "${it.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", msg)
                        }
                    }
                }
                activity.pendingText = if (flag == 1) {
                    "调用设置单位接口" + "成功" + "\n" +
                            "长度单位：" + "不变；" +
                            "温度单位：" + "摄氏度；" +
                            "压力单位：" + "千帕；" +
                            "重量单位：" + "不变；" +
                            "时间单位：" + "12小时制；" +
                            "速度单位：" + "不变"
                } else {
                    ""
                }

                // 显示结果
                activity.runOnUiThread(MainActivityStatusTask(statusView, activity, 0))
            }

            12 -> {
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_heartRateDetect !")
                }
                var flag = 0
                activity.bleClient?.let {
                    if (it.isGattConnected && it.isDescriptorWriteStatus) {
                        val heartRateDetectInfo = arrayListOf<Byte>().apply {
                            // The payload is 8 bytes: a leading 0x01, four zero time bytes, a
                            // 2-byte interval and a final switch byte.
                            add(0x01.toByte())
                            add(0.toByte()) // 开始时间HH，与结束时间一起生效
                            add(0.toByte()) // 开始时间MM，与结束时间一起生效
                            add(0.toByte()) // 结束时间HH，与开始时间一起生效
                            add(0.toByte()) // 结束时间MM，与开始时间一起生效

                            // 监测间隔秒数 单位:秒  --->  0x0384
                            val interval = 900
                            // Short.SIZE_BYTES - 1 is 1, so the interval is written as 2 bytes,
                            // high byte first: 900 = 0x0384 gives 0x03 then 0x84. That is the
                            // value the success text shows as 0x384 seconds.
                            ArrayList<Byte>().also { list ->
                                for (i in Short.SIZE_BYTES - 1 downTo 0) {
                                    list.add((interval shr (i * Byte.SIZE_BITS) and 0.inv()).toByte())
                                }
                            }.also {
                                addAll(it.toByteArray().toList())
                            }

                            add(0x00.toByte()) // 0x01开启 0x00关闭
                        }
                        // Command 0x62 carries the 8-byte detection block. The result text is
                        // chosen by flag alone, not by any device reply.
                        it.sendCommand(0x62, false, heartRateDetectInfo.toByteArray())
                        flag = 1
                    } else {
                        val msg = "setHeartRateDetect Error: GattConnect is " +
                                "${it.isGattConnected}, DescriptorWriteStatus is " +
                                "${it.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", msg)
                        }
                    }
                }
                activity.pendingText = if (flag == 1) {
                    "调用设置心率检测接口" + "成功" + "\n" +
                            "检测开关：" + "开；" +
                            "开始时间：" + "0:0；" +
                            "结束时间：" + "0:0；" +
                            "检测间隔：" + "${0x384}s；" +
                            "实时上报开关：" + "关"
                } else {
                    "调用设置心率检测接口" + "失败"
                }

                // 显示结果
                activity.runOnUiThread(ActivityTextUpdater(statusView, activity, 3))
            }

            13 -> {
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_setUserInfo !")
                }
                var flag = 0
                activity.bleClient?.let {
                    if (it.isGattConnected && it.isDescriptorWriteStatus) {
                        // Four single bytes follow: heightUnit, h, w and a, in that order.
                        val userInfo = arrayListOf<Byte>().apply {
                            val heightUnit = 0x01
                            add(heightUnit.toByte())

                            val h = 18
                            add(h.toByte())

                            val w = 168
                            // 168 is above Byte.MAX_VALUE, so toByte gives -88. Its bit pattern
                            // 0xA8 still reads as 168 on an unsigned receiver.
                            add(w.toByte())

                            val a = 49
                            add(a.toByte())
                        }
                        // Command 0x69 sends the 4-byte block. As in the other bleClient branches,
                        // flag records only that the send call was made.
                        it.sendCommand(0x69, false, userInfo.toByteArray())
                        flag = 1
                    } else {
                        val msg = "setUserInfo Error: GattConnect is " +
                                "${it.isGattConnected}, DescriptorWriteStatus is " +
                                "${it.isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", msg)
                        }
                    }
                }
                activity.pendingText = if (flag == 1) {
                    ""
                } else {
                    "调用设置用户信息接口" + "失败"
                }

                // 显示结果
                activity.runOnUiThread(MainActivityStatusTask(statusView, activity, 5))
            }

            else -> {
                activity.pendingText = ""
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "set btn_restoreFactory !")
                }
                var flag = 0
                // apply makes bleClient the receiver, so the flags and sendCommand below belong to
                // it. A null bleClient skips everything and leaves the failure text.
                activity.bleClient?.apply {
                    if (isGattConnected && isDescriptorWriteStatus) {
                        // Command 0x6E is sent with an empty payload. This is the fallback for
                        // every unmatched action value.
                        sendCommand(0x6E, false, byteArrayOf())
                        flag = 1
                    } else {
                        val msg = "setRestoreFactory Error: GattConnect is " +
                                "${isGattConnected}, DescriptorWriteStatus is " +
                                "${isDescriptorWriteStatus}"
                        if (LogConfig.logLevel >= 1) {
                            Log.e("obrevoBLE", msg)
                        }
                    }
                }
                activity.pendingText = if (flag == 1) {
                    "调用设置手表恢复出厂接口" + "成功"
                } else {
                    "调用设置手表恢复出厂接口" + "失败"
                }

                // 显示结果
                activity.runOnUiThread(ActivityTextTask(statusView, activity, 1))
            }
        }
    }
}

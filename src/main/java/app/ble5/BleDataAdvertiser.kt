/*
 * Splits a payload into BLE advertising packets and sends them as non-connectable manufacturer
 * data under id 0x0942. startAdvertiseData builds XOR-masked packets into
 * mRemainAdvDataMutableList and then calls startAdvFromRemainAdvData. That method takes the packet
 * at mSendIndex and passes it to finalStartAdvertise. Once a start succeeds, AdvCallback hands an
 * AdvertiseTask(1) to executor, but only while mPoolExist is set. stopAdvertiseData stops the
 * advertiser, shuts the executor and resets every field through clearAdvertiseData. The packet
 * list and the index are changed under this object's monitor.
 */
package app.ble5

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.os.Build
import android.util.Log
import analytics.AdvertiseTask
import logging.LogConfig
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

object BleDataAdvertiser {
    private const val TAG = "obrevoBLE"

    // 获取蓝牙适配器
    val adapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    // 定义服务UUID
    private val SERVICE_UUID = UUID.fromString("0000FD35-0000-1000-8000-00805f9b34fb")
    // 定义数据发送索引、当前包数、广播数据等
    var advertiser: BluetoothLeAdvertiser? = null
    /**
     * A non-null callback marks advertising as started. finalStartAdvertise starts a new one only
     * while it is null, and stopAdvertising acts only when it is set.
     */
    var callback: AdvCallback? = null
    var mSendIndex = 0
    /**
     * The number of packets the last startAdvertiseData built; for example, 50 bytes of data give
     * 3.
     */
    var mRemainPacketNum = 0

    // 线程池相关
    var executor: ExecutorService? = null
    /**
     * compareAndSet(true, false) lets only one of stopAdvertiseData and clearAdvertiseData shut
     * the executor down.
     */
    val mPoolExist = AtomicBoolean(false)      // 记录线程池是不是存在

    // 记录是否停止广播
    var mStopped = false

    // 广播启动结果回调
    class AdvCallback : AdvertiseCallback() {
        companion object {
            const val DEFAULT_CODE = 0
        }

        override fun onStartFailure(errorCode: Int) {
            super.onStartFailure(errorCode)
            if (LogConfig.logLevel >= 1) Log.e(TAG, "Advertising start failed")
            // The callback is cleared only if it is still the current one. A failed start then
            // lets the next finalStartAdvertise try again, and an old callback cannot wipe out a
            // newer one.
            if (callback === this) callback = null
        }

        override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
            super.onStartSuccess(settingsInEffect)
            // After a stop or clear, mPoolExist is false, so a start that succeeds late queues no
            // task.
            if (!mPoolExist.get()) {
                if (LogConfig.logLevel >= 1) Log.e(TAG, "mPoolExist is :$mPoolExist")
                return
            }
            executor?.execute(
                AdvertiseTask(
                    1
                )
            )
        }
    }

    // 对当前典籍进行二次加密
    fun xorWithKey(key: ByteArray, text: ByteArray): ByteArray {
        val outBuff = ByteArray(text.size) // Output
        // Each text byte is XORed with the key byte at index i modulo the key length, so the key
        // repeats; with a key of 12 bytes, text[12] uses key[0]. The key must not be empty.
        for (i in text.indices) {
            outBuff[i] = text[i].toInt().xor(key[i % key.size].toInt()).toByte()
        }
        return outBuff
    }

    // 设置广播开始
    fun finalStartAdvertise(manufactureId: Int, data: ByteArray) {
        // 如果当前广播停止，则不执行
        if (mStopped) {
            if (LogConfig.logLevel >= 2) Log.w(TAG, "finalStartAdvertise：stopAdv, do nothing")
            return
        } else if (!adapter.isEnabled) {
            // 如果当前蓝牙未开启，则不执行
            if (LogConfig.logLevel >= 1) Log.e(TAG, "finalStartAdvertise mBluetoothAdapter.isEnabled:${adapter.isEnabled}, do nothing")
            return
        }
        if (LogConfig.logLevel >= 3) Log.i(TAG, "finalStartAdvertise：发送第${mSendIndex}包，包内容：")
        if (LogConfig.logLevel >= 3) Log.i(TAG, data.map { "%02x ".format(it) }.joinToString(""))

        // A timeout of 0 sets no time limit, so the packet keeps advertising until
        // stopAdvertising.
        val mSettings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)//配置广播的工作模式
            // setTimeout方法用于设置广播的持续时间
            .setTimeout(0)
            .setConnectable(false)//设置广播是否为可连接的
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)//设置广播的功率级别
            .build()

        // Leaving out the name and the TX power keeps the advertisement to the manufacturer data
        // alone.
        val mAdvertiseData = AdvertiseData.Builder()
            .setIncludeTxPowerLevel(false)
            .setIncludeDeviceName(false)
            .addManufacturerData(manufactureId, data)
            .build()

        // 开始广播
        advertiser = adapter?.bluetoothLeAdvertiser
        if (LogConfig.logLevel >= 3) Log.i(TAG, "startAdvertisement: with advertiser $advertiser")

        // A running advertisement is not replaced. A later packet goes out only after a failure,
        // stopAdvertising or clearAdvertiseData has set callback back to null.
        if (callback == null) {
            callback = AdvCallback()
            advertiser?.startAdvertising(mSettings, mAdvertiseData, callback)
            if (LogConfig.logLevel >= 3) Log.i(TAG, "广播发送完毕" + ",当前线程：" + Thread.currentThread().name)
        }
    }


    @Synchronized
    fun startAdvFromRemainAdvData() {
        // 如果当前广播已经停止，则返回
        if (mStopped) {
            return
        }
        // 准备发送的厂商制造id
        val manufactureId = 0x09 shl 8 or (0x42 shl 0)
        if (LogConfig.logLevel >= 3) Log.i(TAG, "still adv, before finalStartAdvertise")
        // 判断待发包列表是否为空
        if (mRemainAdvDataMutableList.isEmpty()) {
            if (LogConfig.logLevel >= 2) Log.w(TAG, "startAdvFromRemainAdvData mRemainAdvDataMutableList is empty")
            return
        }
        // 定义待发广播包
        var nextAdvData: ByteArray? = null
        try {
            // An index past the end of the list returns without advertising anything.
            if (mSendIndex < mRemainAdvDataMutableList.size) {
                // 如果当前发送索引合法，启动广播
                if (LogConfig.logLevel >= 3) Log.i(TAG, "剩余待发index合法:$mSendIndex，finalStartAdvertise")
                nextAdvData = mRemainAdvDataMutableList[mSendIndex]
            } else {
                return
            }
        } catch (e: Exception) {
            // 如果查找索引处的广播包出现错误，打印错误日志
            if (LogConfig.logLevel >= 1) Log.e(TAG, "startAdvFromRemainAdvData error:" + e.message)
            return
        }
        // 如果当前广播包不为空，启动广播
        if (nextAdvData != null) {
            finalStartAdvertise(manufactureId, nextAdvData)
        }
    }

    @SuppressLint("LogNotTimber")
    fun startAdvertiseData(dataType: Byte, key: ByteArray, data: ByteArray) {
        if (LogConfig.logLevel >= 3) Log.i(TAG, "in startAdvertiseData, adv data is :")
        if (LogConfig.logLevel >= 3) Log.i(TAG, data.map { "%02x ".format(it) }.joinToString(""))
        advDelay = 50
        val bluetoothName = Build.DEVICE
        if (LogConfig.logLevel >= 3) Log.i(TAG, "localName is $bluetoothName")
        val dataBytes = data
        val dataEFF = mutableListOf<Byte>()
        val needsMultiAdvList = ArrayList<ByteArray>()
        if (LogConfig.logLevel >= 1) Log.e(TAG, "startAdvertisement: 准备发数据！")
        // Data is cut into chunks of 22 bytes. With 50 bytes, the loop makes packets with 22 and
        // 22 bytes, leaving 6 for the final packet. With exactly 22 bytes, the else branch makes a
        // single packet.
        if (dataBytes.size > 22) {
            var multiAdvIndex = 0x00
            var dataMutableList = dataBytes.toMutableList()
            mRemainPacketNum = 0
            while (dataMutableList.toByteArray().size > 22) {
                dataEFF.add(0xee.toByte())
                dataEFF.add(dataType)
                // 非最后一包带 0x10 标志，低四位为分包序号
                dataEFF.add(0x10.or((multiAdvIndex and 0x0f shl 0x00)).toByte())
                var curAdvData = key.toMutableList()
                curAdvData.addAll(dataMutableList.take(22))
                // The mask is the fixed prefix plus the three header bytes, and it is applied to
                // the key followed by the chunk. Only the header stays in the clear, so the
                // receiver can rebuild the mask from it.
                dataEFF.addAll((xorWithKey(addTransHeader(dataEFF.toByteArray()), curAdvData.toByteArray())).toList())
                val packet = dataEFF.toByteArray()
                synchronized(this) {
                    mRemainAdvDataMutableList.add(packet)
                }
                mRemainPacketNum++
                dataEFF.clear()
                curAdvData.clear()
                dataMutableList = dataMutableList.drop(22).toMutableList()
                // The sequence number counts 0 to 15 and then wraps, so the 17th packet reuses 0.
                multiAdvIndex = if (multiAdvIndex == 0x0f) 0x00 else multiAdvIndex + 1
                if (LogConfig.logLevel >= 3) Log.i(TAG, "advIndex is $multiAdvIndex")
            }
            dataEFF.add(0xee.toByte())
            dataEFF.add(dataType)
            // The final packet has no 0x10 flag, only its number: 0x02 in the 50-byte example, or
            // 0x01 for 44 bytes.
            dataEFF.add(0.or(multiAdvIndex and 0x0f shl 0x00).toByte())
            var curAdvData = key.toMutableList()
            curAdvData.addAll(dataMutableList.take(22))
            dataEFF.addAll(
                (xorWithKey(
                    addTransHeader(dataEFF.toByteArray()),
                    curAdvData.toByteArray()
                )).toList()
            )
            val packet = dataEFF.toByteArray()
            // Packets are added to what the list already holds; only clearAdvertiseData empties
            // it.
            synchronized(this) {
                mRemainAdvDataMutableList.add(packet)
            }
            mRemainPacketNum++
            dataEFF.clear()
            curAdvData.clear()
        } else {
            dataEFF.add(0xee.toByte())
            dataEFF.add(dataType)
            // A payload of 22 bytes or less, including an empty one, gives one packet with control
            // byte 0x00.
            dataEFF.add(0x00.or(0x00 and 0x0f shl 0x00).toByte())
            var curAdvData = key.toMutableList()
            curAdvData.addAll(dataBytes.toMutableList())
            dataEFF.addAll(
                (xorWithKey(
                    addTransHeader(dataEFF.toByteArray()),
                    curAdvData.toByteArray()
                )).toList()
            )
            if (LogConfig.logLevel >= 3) Log.i(TAG, "单个包的广播，将数据加入待发广播缓存即可")
            if (LogConfig.logLevel >= 3) Log.i(TAG, dataEFF.toByteArray().map { "%02x ".format(it) }.joinToString(""))
            val packet = dataEFF.toByteArray()
            synchronized(this) {
                mRemainAdvDataMutableList.add(packet)
            }
            mRemainPacketNum = 1
            curAdvData.clear()
            dataEFF.clear()
        }
        // Advertises the packet at mSendIndex, which after clearAdvertiseData is the first one.
        startAdvFromRemainAdvData()
    }

    fun addTransHeader(data: ByteArray): ByteArray {
        // The XOR mask always starts with these nine ASCII bytes, so it is never empty.
        val mutableDataList = "EXAMPLECO".toByteArray().toMutableList()
        mutableDataList.addAll(data.toList())
        return mutableDataList.toByteArray()
    }

    // 清除所有发送相关数据
    fun clearAdvertiseData() {
        if (LogConfig.logLevel >= 3) Log.i(TAG, "now clearAdvertiseData......")
        // stopAdvertiseData ends here, so mStopped goes back to false and later startAdvertiseData
        // calls can advertise again.
        mStopped = false
        advertiser = null
        callback = null
        mRemainPacketNum = 0
        synchronized(this) {
            mSendIndex = 0
            mRemainAdvDataMutableList.clear()
        }
        advDelay = 0
        if (mPoolExist.compareAndSet(true, false)) {
            executor?.shutdown()
            executor = null
        }
    }

    fun stopAdvertising() {

        // With Bluetooth off, advertiser and callback are kept; only clearAdvertiseData drops them
        // then.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled){
            if (LogConfig.logLevel >= 1) Log.e(TAG, "stopBtDiscoverable: 蓝牙已关闭！")
            return
        }

        if (LogConfig.logLevel >= 3) Log.i(TAG, "Stopping Advertising with advertiser $advertiser")
        if (advertiser != null && callback != null) {
            if (LogConfig.logLevel >= 3) Log.i(TAG, "now stop adv finally")
            // stopAdvertising needs the same callback object that startAdvertising was given.
            advertiser?.stopAdvertising(callback)
            advertiser = null
            callback = null
        }
    }

    fun stopAdvertiseData() {
        if (LogConfig.logLevel >= 1) Log.e(TAG, "stopAdvertiseData: 停止广播，关闭线程池！")
        // mStopped is set first, so a startAdvFromRemainAdvData or finalStartAdvertise that runs
        // during the stop returns early.
        mStopped = true
        if (mPoolExist.compareAndSet(true, false)) {
            executor?.shutdown()
            executor = null
        }
        stopAdvertising()
        clearAdvertiseData()
    }

    @JvmStatic
    var advDelay = 0

    // 待发广播包列表，供发送时候使用
    val mRemainAdvDataMutableList = ArrayList<ByteArray>()
}

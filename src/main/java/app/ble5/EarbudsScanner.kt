/*
 * Runs a low-latency BLE scan and picks out adverts whose manufacturer data carries ID 0x0942 and
 * a first byte of 0xEE. Each advert is XOR-decoded with a key built from a fixed string plus the
 * advert's first three raw bytes. Multi-packet adverts are cached until the whole set arrives and
 * are then joined in index order into dataList. Depending on the function code passed to
 * startScan, the joined payload is parsed into PhoneCloneInfo or P2pInfo and handed to the
 * matching callback. Set the callbacks before startScan, because stopScan clears them, and every
 * parse or timeout calls reset to empty the shared cache.
 */
package app.ble5

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import app.codec.ByteConverter
import ble.dispatch.BleDataUtils
import java.util.UUID
import kotlin.experimental.and
import kotlin.experimental.xor
import logging.LogConfig
import app.ble.message.P2pInfo
import app.ble.message.PhoneCloneInfo

/**
 * 通过广播加密字段的扫描方式
 */
object EarbudsScanner {

    /**
     * Null on devices without Bluetooth; stopScan checks for this, and startScan then never
     * creates a scanner.
     */
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private val serviceUuid: UUID = UUID.fromString("0000FD35-0000-1000-8000-00805f9b34fb")
    private var scanner: BluetoothLeScanner? = null

    private val  scanFilters = ArrayList<android.bluetooth.le.ScanFilter>()
    /**
     * Decoded payload bytes with each packet's two-byte ID removed, joined in packet-index order;
     * both analysers read their fields from position 0.
     */
    private val dataList = ArrayList<Byte>()
    /**
     * Raw, still-encoded manufacturer data of multi-packet adverts; each entry is decoded again
     * during assembly with its own key.
     */
    private val packetList = ArrayList<ByteArray>()
    /**
     * True once the first multi-packet advert is stored; while true, adverts with a different
     * two-byte ID are dropped.
     */
    private var receiving = false
    // mAdvID is used to differentiate packages
    private val advId = byteArrayOf(0x00,0x00)
    /**
     * Holds the running RSSI sum while packets are collected, then is overwritten with the average
     * just before dispatch.
     */
    private var rssiSum = 0
    /**
     * Index of the last packet, taken from the packet whose bit 0x10 is clear; 0 means the last
     * packet has not been seen yet.
     */
    private var totalPackets = 0

    /**
     * Also receives a PhoneCloneInfo carrying the error code when the scan fails, even while
     * scanning for function code 8.
     */
    var phoneClonerCallback: ((PhoneCloneInfo)->Unit)? = null
    var p2pInfoCallback: ((P2pInfo)->Unit)? = null
    /**
     * Function code that adverts must carry to be processed; startScan sets it and stopScan sets
     * it back to 0.
     */
    private var functionCode:Byte = 0x00

    /**
     * The builder sets no criteria, so the filter it builds matches every advert, and all
     * selection happens inside onScanResult.
     */
    private val filterBuilder = ScanFilter.Builder()


    /**
     * Started when the object is initialised; its looper runs only the aging timer.
     */
    private val handlerThread = HandlerThread("TranFileControllerHandlerThread").apply {
        start()
    }
    private val handler = Handler(handlerThread.looper)


    /**
     * Fires 800 ms after the first multi-packet advert if the set is still incomplete, and drops
     * every cached packet; it locks the same object that onScanResult synchronises on.
     */
    private val agingRunnable: Runnable = Runnable {
        if(LogConfig.logLevel >= 3) Log.i("obrevoBLE",  "Finish Packet Saving and Aging, all packet is lost, reset data")
        synchronized(scanCallback) { reset() }
    }
    private val scanCallback = object : ScanCallback() {
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
            results?.forEach {
            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)

            if(LogConfig.logLevel >= 1) Log.e("obrevoBLE",  "onScanFailed errorCode:$errorCode")
            // The failure is reported only through phoneClonerCallback, as a PhoneCloneInfo with
            // -1 fields, a false flag and the error code.
            phoneClonerCallback?.invoke(PhoneCloneInfo(-1, false,
                -1, -1, null, null,
                null, null, null, 0, false,
                errorCode
            ))
        }

        // Parses one advert under the callback object's lock, so it never overlaps the aging
        // reset. A lone packet is parsed at once; a multi-packet set is cached until packets
        // 0..totalPackets are all present, and is then joined, averaged and dispatched.
        @SuppressLint("MissingPermission")
        @Synchronized
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            if (result == null) return // 如果扫描结果为空，直接返回
            try {
                // 0x0900 or 0x42 gives 0x0942. Adverts without this ID, with 5 bytes or fewer, or
                // not starting with 0xEE are skipped.
                val manufacturerId = 0x0900 or 0x42 // Construct manufacturer ID
                // Get manufacturer specific data from the scan record
                val manufacturerData = result.scanRecord?.getManufacturerSpecificData(manufacturerId)

                // 如果没有特定厂商ID的广播，或者广播长度不大于5，或者第一个字节不是期望的值，直接返回
                if ( manufacturerData == null || manufacturerData.size <= 5 ||  (manufacturerData[0] and 0xFF.toByte()) != 0xEE.toByte()) return

                BleDataUtils.logInfo("manufacturerData is :")
                ByteConverter.logBytes(manufacturerData)
                // 下面的解密算法其实就是异或指定密钥
                // 构建密钥byte数组
                val keyByteArray = buildKeyBytes(manufacturerData.copyOfRange(0, 3))
                // 从第4 个字节开始，用密钥解密后面所有的字节
                val encryptByteArray = manufacturerData.copyOfRange(3, manufacturerData.size)
                // XOR with the key repeated: if the key is L bytes long, encoded byte i uses key[i
                // % L], so applying the same XOR again restores the original.
                var decodedManuData = ByteArray(encryptByteArray.size) { i ->
                    (encryptByteArray[i] xor keyByteArray[i % keyByteArray.size])
                }

                BleDataUtils.logInfo("mAdvID is ${ByteConverter.toHex(advId)}, decodedManuData is :")
                ByteConverter.logBytes(decodedManuData)
                // The first two decoded bytes are the advert ID; once collection has started, an
                // advert from a different sender or session cannot mix into the cache.
                if (receiving && (advId[0] != decodedManuData[0] || advId[1] != decodedManuData[1])) {
                    //Not our package, ignore
                    BleDataUtils.logInfo("analysisScanResult: not our package, ignore it")
                    return
                }

                // 1. 分析数据包的功能码， 只处理指定功能码的包，不是目标功能码的直接返回
                val funcCode = manufacturerData[1].toInt() and 0xFF
                // Raw byte 1 is read directly because decoding starts at byte 3, so the function
                // code and status byte stay in plain form.
                if (functionCode != funcCode.toByte()){
                    BleDataUtils.logInfo("funcCode: $funcCode,mFunctionCode: $functionCode,不是目标功能码的包，不处理")
                    return
                }

                // 2. 判断是否是完整包： true 是完整包；false 不是完整包
                val statusByte1 = manufacturerData[2].toInt() and 0xFF
                // 与 常量0x10 (00010000, 从右数第5位) 相与，相当于取statusByte1从右数第5位的值
                val isCompleteFlag = statusByte1 and 0x10  // 完整包标志位
                // Status 0x12 gives flag set and index 2, so more packets follow. Status 0x02
                // gives flag clear and index 2, so this is the last of three packets.
                val isCompleteData = isCompleteFlag shr 4 == 0  // isCompleteFlag右移4位后，相当于第1位，等于0，表示是完整包
                // 包编号advIndex
                val advIndex = statusByte1 and 0x0F

                BleDataUtils.logInfo("解析后的isCompleteData: $isCompleteData, advIndex: $advIndex")

                // Index 0 with the flag clear marks a single-packet advert. It skips the cache and
                // the aging timer and does not set receiving.
                val averageRssi = if (advIndex == 0 && isCompleteData){  //是完整的单包
                    BleDataUtils.logInfo("this is a single complete adv, now analysis it directly")
                    // 放到总的包容器中
                    dataList.addAll(decodedManuData.copyOfRange(2, decodedManuData.size).toList())
                    advId[0] = decodedManuData[0]
                    advId[1] = decodedManuData[1]
                    // 直接赋值平均RSSI
                    result.rssi
                }else{  // 是拼接包裹
                    // 先判断此包是否存储过，存储过的直接不处理，丢弃多余不需要的缓存
                    var repeatFlag = false
                    // Duplicates are detected by the low nibble of raw byte 2 alone. Adverts
                    // repeat while scanning, so without this check packetList.size would overshoot
                    // totalPackets + 1.
                    for (savedPacket in packetList) {
                        // 只需要取包编号那个字节
                        val savedPacketIndex = savedPacket[2].toInt() and 0xFF and 0x0F
                        if (advIndex == savedPacketIndex){
                            repeatFlag = true
                            break
                        }
                    }

                    if (repeatFlag) {
                        if(LogConfig.logLevel >= 3){
                            Log.i("obrevoBLE",  "此包存储过，忽略")
                        }

                        // 此包重复缓存了，不需要再次处理，直接丢弃就可以
                        return
                    }

                    // 在收集第一个包的时候发起老化检测
                    if (handler != null) {
                        // Arms the timeout only if none is pending, so later packets of the same
                        // set do not push the deadline back.
                        if (!handler.hasCallbacks(agingRunnable)) {
                            handler.postDelayed(agingRunnable, 800L)
                            if(LogConfig.logLevel >= 3){
                                Log.i("obrevoBLE",  "Start Packet Saving and Aging, Start Index: $advIndex")
                            }
                        }
                    }

                    // 保存包
                    packetList.add(manufacturerData)
                    receiving = true
                    // Save manufacturer specific data and RSSI
                    advId[0] = decodedManuData[0]
                    advId[1] = decodedManuData[1]
                    // Summed per stored packet; the average at completion divides by the packet
                    // count.
                    rssiSum += result.rssi

                    // 把ByteArray按字节解析成toChar，然后拼接
                    val advIdStr = advId.fold("") { acc, byte -> acc + byte.toInt().toChar() }
                    BleDataUtils.logInfo("存储advID: $advIdStr")


                    // Save the last packet's index as the total if isCompleteData is true
                    if (isCompleteData) {
                        // Only the last packet has a clear flag, so its index equals the number of
                        // packets minus one.
                        totalPackets =  advIndex
                    }

                    BleDataUtils.logInfo("mDataByteArrayMutableList.size is ${packetList.size}")
                    // If the total number of packets is unknown, return
                    if (totalPackets == 0) {
                        BleDataUtils.logInfo("还没拿到总包个数，即没收到最后一个包，所以暂时不做其他处理")
                        return
                    }
                    // Indices 0, 1 and 2 with totalPackets 2 complete when the third distinct
                    // packet is stored. The timeout is cancelled so it cannot wipe the result.
                    if (packetList.size == totalPackets + 1) {
                        if (handler != null) {
                            if (handler.hasCallbacks(agingRunnable)) {
                                handler.removeCallbacks(agingRunnable)
                            }
                        }

                        BleDataUtils.logInfo("缓存的包大小已经是完整的了，现在开始组包")
                        // 依次拿到广播中包中的数据
                        var index = 0
                        // Walks indices 0, 1, 2… so payloads join in sequence whatever order they
                        // arrived in; a missing index stops the loop early.
                        while (index < packetList.size) {
                            val dataByteArray = findPacketByIndex(index, packetList) ?: break

                            // 构建密钥byte数组
                            val keyByteArray = buildKeyBytes(dataByteArray.copyOfRange(0, 3))
                            // 从第4 个字节开始，用密钥解密后面所有的字节
                            val encryptByteArray = dataByteArray.copyOfRange(3, dataByteArray.size)
                            // Each packet has its own status byte and therefore its own key, so
                            // packets are decoded individually rather than reusing the current
                            // packet's key.
                            var payloadByteArray = ByteArray(encryptByteArray.size) { i ->
                                (encryptByteArray[i] xor keyByteArray[i % keyByteArray.size])
                            }

                            // 去掉前两个字节的advID
                            payloadByteArray = payloadByteArray.copyOfRange(2, payloadByteArray.size)

                            dataList.addAll(payloadByteArray.toList())
                            index++
                        }

                        if(LogConfig.logLevel >= 3){
                            Log.i("obrevoBLE",  "all：组包后的完整数据mDataMutableList是：")
                        }
                        // Builds a space-separated hex dump of the joined payload for the log
                        // only.
                        var allResult = ""
                        dataList.toByteArray().forEach {
                            allResult += String.format("%02x ", it)
                        }
                        if(LogConfig.logLevel >= 3){
                            Log.i("obrevoBLE",  allResult)
                        }

                        // 一次性的组了，平均RSSI直接用
                        rssiSum / (totalPackets + 1)

                    } else {
                        BleDataUtils.logInfo("缓存的包大小不完整，接收有漏包, 等待继续")
                        return
                    }
                }
                // RSSI values -60, -62 and -65 sum to -187, and integer division by 3 gives -62,
                // which the analysers pass on.
                rssiSum = averageRssi

                // 处理功能码
                dispatchData(functionCode)
            } catch (exception: Exception) {
                // Any exception, such as an out-of-range index on a short advert, is only logged,
                // and cached state is kept for later adverts.
                if(LogConfig.logLevel >= 3){
                    Log.i("obrevoBLE",  "Analysis Scan result Error $exception")
                }
            }
        }
    }

    /**
     * Function code 10 is parsed as phone-clone data and 8 as P2P data; any other code clears the
     * cache without a callback.
     */
    private fun dispatchData(functionCode:Byte){
        if (functionCode == 10.toByte()) {
            analysisPhoneCloner()
        } else if (functionCode == 8.toByte()) {
            analysisP2pInfo()
        } else {
            if(LogConfig.logLevel >= 3){
                Log.i("obrevoBLE",  "This protocol is not support the function code : $functionCode")
            }
            reset()
        }

    }

    /**
     * Key = bytes of the fixed string followed by the three given raw header bytes (marker,
     * function code, status). It therefore changes with the status byte of each packet.
     */
    private fun buildKeyBytes(macBytes:ByteArray):ByteArray{
        // 构建密钥byte数组
        val keyString = "KEY_PLACEHOLDER"
        val keyStringByteArray = keyString.toByteArray()
        val keyByteArray = keyStringByteArray.toMutableList()
        keyByteArray.addAll(macBytes.toMutableList())
        return keyByteArray.toByteArray()
    }

    /**
     * Layout: 8 header bytes (version, 5G flag, Android version, brand, then four lengths),
     * followed by model, build number, build time and UDID fields of those lengths.
     */
    private fun analysisPhoneCloner(){
        val headInfoSize = 8
        if (dataList.size < headInfoSize) {
            if(LogConfig.logLevel >= 3){
                Log.i("obrevoBLE",  "analysisPhoneCloner: mDataMutableList.size: " +
                        "${dataList.size} is wrong")
            }
            reset()
            return
        }

        val macStr = ByteConverter.toHex(advId)
        val vision = dataList[0].toInt() and 0xFF
        val isSupport5G = dataList[1].toInt() == 1
        val androidVision = dataList[2].toInt() and 0xFF
        val brand = dataList[3].toInt() and 0xFF
        val modelLen = dataList[4].toInt() and 0xFF
        val buildNumLen = dataList[5].toInt() and 0xFF
        val buildTimeLen = dataList[6].toInt() and 0xFF
        val udidLen = dataList[7].toInt() and 0xFF
        val modelStart = headInfoSize

        // With lengths 4, 3, 2 and 5, the fields span 8–12, 12–15, 15–17 and 17–22, so at least 22
        // bytes are required.
        val modelEnd = modelStart + modelLen
        val buildNumberEnd = modelEnd + buildNumLen
        val buildTimeEnd = buildNumberEnd + buildTimeLen
        val udidEnd = buildTimeEnd + udidLen
        if (dataList.size < udidEnd) {
            if(LogConfig.logLevel >= 3){
                Log.i("obrevoBLE",  "analysisPhoneCloner: mDataMutableList.size: " +
                        "${dataList.size} is not whole size: ${udidEnd}, error")
            }
            reset()
            return
        }

        // Each field is turned into a hex string of its bytes, not decoded as text.
        val model = ByteConverter.toHex(dataList.subList(modelStart, modelEnd).toByteArray())
        val buildNumber = ByteConverter.toHex(dataList.subList(modelEnd, buildNumberEnd).toByteArray())
        val buildTime = ByteConverter.toHex(dataList.subList(buildNumberEnd, buildTimeEnd).toByteArray())
        val udid = ByteConverter.toHex(dataList.subList(buildTimeEnd, udidEnd).toByteArray())
        val phoneCloneInfo = PhoneCloneInfo(vision, isSupport5G,
            androidVision, brand, model, buildNumber,
            buildTime, macStr, udid, rssiSum, true,
            0
        )
        // Runs after advId (used as macStr) and rssiSum are read, and before the callback, so a
        // callback that restarts scanning sees an empty cache.
        reset()
        if(LogConfig.logLevel >= 3){
            Log.i("obrevoBLE",  "解析完毕，phoneCloneInfo: $phoneCloneInfo , 回调给上层，然后停止扫描")
        }
        phoneClonerCallback?.invoke(phoneCloneInfo)
    }

    /**
     * Fixed 13-byte layout: success flag, 6 bytes shown as colon-separated hex, a 4-byte dotted
     * IPv4 address, and a 2-byte port.
     */
    private fun analysisP2pInfo() {
        val headInfoSize = 13
        if (dataList.size < headInfoSize) {
            if(LogConfig.logLevel >= 3){
                Log.i("obrevoBLE",  "analysisP2pInfo: mDataMutableList.size: " +
                        "${dataList.size} is wrong")
            }
            reset()
            return
        }
        val isSuccess = dataList[0].toInt() == 1
        val ssidStr = String.format("%02x", dataList[1]) + ":" +
                String.format("%02x", dataList[2]) + ":" +
                String.format("%02x", dataList[3]) + ":" +
                String.format("%02x", dataList[4]) + ":" +
                String.format("%02x", dataList[5]) + ":" +
                String.format("%02x", dataList[6])
        val ipAddressStr = (dataList[7].toInt() and 0xFF).toString() + "." +
                (dataList[8].toInt() and 0xFF).let { it }.toString() + "." +
                (dataList[9].toInt() and 0xFF).let { it }.toString() + "." +
                (dataList[10].toInt() and 0xFF).let { it }.toString()
        // Big-endian: bytes 0x1F 0x90 give 0x1F90 = 8080.
        val port = (dataList[11].toInt() and 0xFF shl 8) or
                (dataList[12].toInt() and 0xFF)
        val p2pInfo = P2pInfo(isSuccess, ssidStr, ipAddressStr, port)
        reset()
        if(LogConfig.logLevel >= 3){
            Log.i("obrevoBLE",  "解析完毕，p2pInfo: $p2pInfo , 回调给上层，然后停止扫描")
        }
        p2pInfoCallback?.invoke(p2pInfo)

    }


    /**
     * reset all cache data
     */
    private fun reset() {
        // clear cache data
        dataList.clear()
        // Clears only collection state; functionCode and the callbacks survive, so scanning goes
        // on for the same code after a timeout or parse.
        packetList.clear()
        receiving = false
        advId[0] = 0
        advId[1] = 0
        rssiSum = 0
        totalPackets = 0
    }


    /**
     * Returns the first cached packet whose status byte has the given low nibble, or null if none
     * does.
     */
    private fun findPacketByIndex(index: Int, dataByteArrayList:ArrayList<ByteArray>):ByteArray?{
        val advIndexMask: Int = 0x0F
        val dataByteArray = dataByteArrayList.find {
            // 只需要第3个字节的低4位
            val advIndex = it[2].toInt() and 0xFF and advIndexMask
            index == advIndex
        }
        return dataByteArray
    }


    /**
     * Clears leftover state before the target code is set, so packets from an earlier session
     * cannot complete a new one.
     */
    fun startScan(functionCode:Byte) {
        reset()
        this.functionCode = functionCode
        scanFilters.add(filterBuilder.build())
        if(LogConfig.logLevel >= 3){
            Log.i("obrevoBLE",  "startScanAndConnect: now start scan in sticky mode......")
        }
        scanner = bluetoothAdapter?.bluetoothLeScanner
        // Does nothing when no adapter or LE scanner is available.
        scanner?.startScan(scanFilters, ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback)
    }

    /**
     * If the adapter is missing or disabled, returns before reset, so cached data and callbacks
     * stay set.
     */
    fun stopScan() {
        if (bluetoothAdapter == null) {
            if(LogConfig.logLevel >= 1) {
                Log.e(
                    "obrevoBLE",
                    "stopScan: mBluetoothAdapter为null，本机可能不支持蓝牙"
                )
            }

            return
        }
        if (!bluetoothAdapter.isEnabled) {
            if(LogConfig.logLevel >= 1){
                Log.e("obrevoBLE",  "stopScan: 蓝牙没开，啥都不做")
            }

            return
        }

        scanner?.let {
            if(LogConfig.logLevel >= 3){
                Log.i("obrevoBLE",  "now stop ble scan....")
            }

                it.stopScan(scanCallback)
        }
        if(LogConfig.logLevel >= 3){
            Log.i("obrevoBLE",  "now clearScanResultBuf....")
        }

        // Clears the cache, the target code and both callbacks, so a later startScan needs
        // callbacks assigned again.
        reset()
        functionCode = 0
        phoneClonerCallback = null
        p2pInfoCallback = null
        scanner = null
    }
}

package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.CRPBleDevice
import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo
import com.caltenex.ble.conn.bean.CRPElectronicCardCountInfo
import com.caltenex.ble.conn.bean.CRPFirmwareVersionInfo
import com.transsion.common.utils.LogUtil
import com.transsion.spi.device.IDeviceCameraListener
import com.transsion.spi.devicemanager.bean.DeviceAlarmEntity
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.device.watch.WatchElectronCardInfoBean
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CrpWatchConnection internal constructor(
    private val device: CrpWatchDevice,
    private var deviceAddress: String,
    private val autoReconnect: Boolean
) {
    /**
     * Copied at construction, so later changes to deviceAddress do not change this value used in
     * logs.
     */
    private val address: String = deviceAddress

    private val scope = CoroutineScope(Dispatchers.Default)

    private var bleDevice: CRPBleDevice? = null

    private var bleConnection: CRPBleConnection? = null

    var isConnected = false

    fun logFirmwareUpdateState() {
        LogUtil.debug("$address, mFirmwareUpdateState = ${firmwareUpdateState.get()}")
    }

    /**
     * Returns false when the query fails, times out after QUERY_TIME_OUT, or bleConnection is
     * null, since the BooleanRef starts false.
     */
    suspend fun isSupportContactNumberSymbol(): Boolean {
        val isSupport = Ref.BooleanRef()
        val job = Ref.ObjectRef<Job>()
        job.element = CoroutineScope(Dispatchers.IO).launch {
            bleConnection?.queryContactNumberSymbol(object :
                com.transsion.devices.watchcrp.crp.CrpBleQueryCallback<Boolean?>() {
                override fun onFailed(code: Short) {
                    LogUtil.debug("$TAG isSupportContactNumberSymbol>onFail>code:$code")
                    job.element!!.cancel()
                }

                override fun onResult(support: Boolean?) {
                    isSupport.element = support!!
                    LogUtil.debug("$TAG onResult>support:$support")

                    job.element!!.cancel()
                }
            })
            // This delay is the timeout. Either callback cancels the job so join() returns early;
            // with no callback the wait lasts 10000 ms.
            delay(QUERY_TIME_OUT.toLong())
        }
        job.element!!.join()
        return isSupport.element
    }

    suspend fun queryAlarm(scope: CoroutineScope): ArrayList<DeviceAlarmEntity> {
        val queryAlarmJob = Ref.ObjectRef<Job>()
        queryAlarmJob.element = scope.launch(Dispatchers.IO) {
            queryAlarm(queryAlarmJob)
        }
        queryAlarmJob.element!!.join()
        LogUtil.info("$TAG alarmList:$mAlarmMap")
        val alarmList = ArrayList<DeviceAlarmEntity>()
        val calendar = Calendar.getInstance()
        mAlarmMap.entries.forEach { entry ->
            val alarm = entry.value
            LogUtil.info("$TAG mAlarmMap-----AlarmBean=$alarm")
            // A one-time alarm whose time has already passed is shown as disabled
            if (alarm.enable && alarm.repeatMode == 0 && alarm.date != null) {
                if (calendar.getTime().hours >= alarm.hour && calendar.getTime().minutes > alarm.minute && calendar.getTime()
                        .compareTo(alarm.date) > 0
                ) {
                    alarm.enable = false
                }
            }
            alarmList.add(alarm)
        }
        return alarmList
    }

    suspend fun queryDrinkWaterInfo(): CRPDrinkWaterPeriodInfo? {
        LogUtil.warn("$address, queryDrinkWaterInfo()")
        // Once FUNC_DRINK_WATER_PERIOD is a key in mFeatureStates, no query is sent and the cached
        // drinkWaterInfo is returned, which may still be null.
        if (!mFeatureStates.containsKey(FUNC_DRINK_WATER_PERIOD)) {
            val drinkWaterJob = Ref.ObjectRef<Job>()
            drinkWaterJob.element = scope.launch {
                bleConnection?.queryDrinkWaterReminderPeriod(object :
                    CrpWatchStatusCallback<CRPDrinkWaterPeriodInfo?>() {
                    override fun onResult(result: CRPDrinkWaterPeriodInfo?) {
                        LogUtil.info("$TAG, queryDrinkWaterInfo()>onResult() " + result.toString())
                        // On failure or timeout drinkWaterInfo is left unchanged, so an earlier
                        // result is returned.
                        drinkWaterInfo = result
                        drinkWaterJob.element!!.cancel()
                    }

                    override fun onFailed(code: Short) {
                        super.onFailed(code)
                        LogUtil.info("$TAG, queryDrinkWaterInfo()> onFailed()  code $code")
                        drinkWaterJob.element!!.cancel()
                    }
                })
                delay(QUERY_TIME_OUT.toLong())
            }
            drinkWaterJob.element!!.join()
        }
        return drinkWaterInfo
    }

    suspend fun queryElectronCard(): WatchElectronCardInfoBean? {
        val countInfo = Ref.ObjectRef<CRPElectronicCardCountInfo?>()
        val job = Ref.ObjectRef<Job>()
        val launch = CoroutineScope(Dispatchers.IO).launch {
            bleConnection?.queryElectronicCardCount(object :
                CrpWatchQueryCallback<WatchElectronCardInfoBean?, CRPElectronicCardCountInfo?>() {
                override fun onResult(info: CRPElectronicCardCountInfo?) {
                    info?.run {
                        countInfo.element = this
                    }
                    job.element!!.cancel()
                }
            })
            delay(QUERY_TIME_OUT.toLong())
        }
        job.element = launch
        launch.join()
        val cardNumber = countInfo.element
        // A failed or timed-out count query, or a zero count, both give null.
        if (cardNumber == null) return null
        if (cardNumber.count == 0) return null
        val dataList = ArrayList<CrpWatchElectronCardDataBean?>()
        val savedIdList = countInfo.element?.savedIdList
        if (savedIdList != null) {
            val it: MutableIterator<*> = savedIdList.iterator()
            while (true) {
                if (!it.hasNext()) break
                val id = it.next() as Int
                // Card ids are read one after another; each read is joined before the next id
                // starts.
                val readCardInfo = CoroutineScope(Dispatchers.IO).launch {
                    val launch = scope.launch(Dispatchers.IO) {
                        bleConnection?.queryElectronicCardData(id, object : BleQueryCallback<ByteArray> {
                            // This callback does not cancel the job, so each read lasts the whole
                            // QUERY_TIME_OUT. Three saved ids take about 30 s.
                            override fun onResult(data: ByteArray) {
                                LogUtil.info("$TAG, queryElectronicCardInfo> onResult>data:${data.toList()}")
                                dataList.add(
                                    CrpWatchElectronCardDataBean(
                                        id, data, determineQRCode(data).qrCode
                                    )
                                )
                            }

                            // A failed id is left out of dataList, so dataList can be shorter than
                            // count.
                            override fun onFailed(error: Short) {
                                LogUtil.info("$TAG, queryElectronicCardInfo> onFailed>error:$error")
                            }

                        })
                        delay(QUERY_TIME_OUT.toLong())
                    }
                    job.element = launch
                    launch.join()
                }
                job.element = readCardInfo
                readCardInfo.join()
            }
        }
        return WatchElectronCardInfoBean(
            cardNumber.count, cardNumber.urlBytesLimit, dataList
        )
    }


    class CrpWatchElectronCardDataBean(
        val id: Int, val data: ByteArray?, val qrCode: String?
    )

    private val mAlarmMap = LinkedHashMap<Int, DeviceAlarmEntity>()
    private var drinkWaterInfo: CRPDrinkWaterPeriodInfo? = null
    private val mFeatureStates = ConcurrentHashMap<Int, Boolean?>()
    private val firmwareUpdateState = AtomicInteger(0)
    private var versionInfo: Triple<Int, String, String>? = null
    private var firmwareVersion: CRPFirmwareVersionInfo? = null
    private var batteryEntity: DeviceBatteryEntity? = null

    private var market = 0

    private val cameraListeners = CopyOnWriteArraySet<IDeviceCameraListener>()

    companion object {
        private const val TAG = "CrpWatchConnection"

        // Milliseconds, as passed to delay(): each query waits at most 10 s.
        const val QUERY_TIME_OUT = 10000

        // 1 shl 17 = 131072.
        const val FUNC_DRINK_WATER_PERIOD = 1 shl 17
    }

    fun getBleDeviceName(): String? {
        // Falls back to the device's own name when there is no bleDevice or its name is null.
        return bleDevice?.name ?: device.getDeviceName()
    }


}

package com.transsion.devices.watchcrp

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.media.AudioManager
import com.caltenex.ble.CRPBleClient
import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.CRPBleDevice
import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo
import com.caltenex.ble.conn.bean.CRPFirmwareVersionInfo
import com.caltenex.ble.conn.bean.CRPSleepInfo
import com.caltenex.ble.conn.bean.CRPStepsCategoryInfo
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.caltenex.ble.conn.listener.CRPBleFirmwareUpgradeListener
import com.caltenex.ble.conn.type.CRPCategoryHistoryDay
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.SleepBean
import com.transsion.common.db.entity.WatchStepListEntity
import com.transsion.common.device.BtUnpairedManager
import com.transsion.common.utils.DeviceCallSyncUtil
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.ToolsUtil
import com.transsion.hubsdk.api.bluetooth.TranBluetoothDeviceManager
import com.transsion.spi.device.IDeviceCameraListener
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CrpWatchConnection(
    val mCrpWatchDevice: CrpWatchDevice,
    val autoReconnect: Boolean,
    var address: String,
    val bleClient: CRPBleClient,
    val scope: CoroutineScope,
) {
    var pendingJob: Job? = null
    var delayedJob: Job? = null
    var quickViewEntity: DeviceQuickViewEntity? = null
    var deviceStatus: Int = 0
    var scheduledJob: Job? = null
    var lastSyncTime: Long = 0
    var lastQueryTime: Long = 0
    var stepDayTime: Long = 0
    var stepsJob: Job? = null
    var backgroundJob: Job? = null
    var followUpJob: Job? = null
    var deferredJob: Job? = null
    var queuedJob: Job? = null
    var timerJob: Job? = null
    var batteryJob: Job? = null
    var hourlySteps: IntArray? = null
    var isConnected: Boolean = false
    var bleDevice: CRPBleDevice? = null
    var bleConnection: CRPBleConnection? = null
    var dialEntity: WatchDialEntity? = null
    var dialIndex: Int = 0
    var watchFaceLayoutInfo: CRPWatchFaceLayoutInfo? = null
    var firmwareVersion: CRPFirmwareVersionInfo? = null
    var versionInfo: Triple<Int, String, String>? = null

    // Only the last 5 characters of the mac go into the log tag
    val logTag = "CrpWatchConnection, mac:${
        address.let {
            if (it.length > 5) it.substring(
                it.length - 5
            ) else it
        }
    }"
    var callMac: String = ""
    /**
     * The main-process provider is tried first. YCrpCameraSpi.init runs once, on first access, and
     * only when one of the lookups returns an instance.
     */
    val mIDeviceManagerSpi: IDeviceManagerSpi? by lazy {
        (SpiServer.getSpi(
            "MainProcessIDeviceManager",
            IDeviceManagerSpi::class.java
        ) ?: SpiServer.getSpi(
            "IDeviceManager",
            IDeviceManagerSpi::class.java
        ))?.apply { YCrpCameraSpi.init(mCrpWatchDevice.application, this) }
    }
    val commandList = ArrayList<Any>()
    /**
     * The address is captured at construction, as logTag also is, so later changes to address do
     * not reach either.
     */
    val batteryEntity = DeviceBatteryEntity(address, 0, false)
    var retryLimit = 5
    var syncMode = 1
    val switchStateMap = ConcurrentHashMap<Int, Boolean>()
    val drinkWaterPeriodInfo = CRPDrinkWaterPeriodInfo(false, 8, 0, 12, 60, 0)
    val cameraListeners = CopyOnWriteArraySet<IDeviceCameraListener>()
    val pendingItems = ArrayList<Any>()
    val cachedMap = LinkedHashMap<Any, Any>()
    var cachedText: String = ""
    val audioManager = mContext.getSystemService("audio") as AudioManager
    val mainScope = CoroutineScope(Dispatchers.Main)
    var ratio: Float = 1.0f
    val typeConvert: (Int) -> Int = { it }
    val requestCounter = AtomicInteger(0)
    val mFirmwareUpgradeListener = object : CRPBleFirmwareUpgradeListener {
    }
    var queryLimit = 5

    // Language code -> index used by the watch
    val languageMap = LinkedHashMap<String, Int>().apply {
        put("en", 0)
        put("zh", 1)
        put("ja", 2)
        put("ko", 3)
        put("de", 4)
        put("fr", 5)
        put("es", 6)
        put("ar", 7)
        put("ru", 8)
        put("zh-TW", 9)
        put("uk", 10)
        put("it", 11)
        put("pt", 12)
        put("nl", 13)
        put("pl", 14)
        put("sv", 15)
        put("fi", 16)
        put("da", 17)
        put("nb", 18)
        put("hu", 19)
        put("cs", 20)
        put("bg", 21)
        put("ro", 22)
        put("sk", 23)
        put("lv", 24)
        put("in", 25)
        put("th", 26)
        put("tr", 27)
        put("vi", 28)
        put("hi", 29)
        put("ps", 30)
        put("lt", 31)
        put("ee", 32)
        put("sl", 33)
        put("hr", 34)
        put("el", 35)
        put("fil", 36)
        put("he", 37)
        put("ms", 38)
        put("sr", 39)
        put("fa", 40)
    }
    var lowerLimit = 8
    var upperLimit = 40
    var defaultLimit = 40

    /**
     * A null list gives an empty result.
     */
    fun toSleepBeans(list: List<CRPSleepInfo.DetailBean>?): ArrayList<SleepBean> {
        val sleepBeans = ArrayList<SleepBean>()
        list?.forEach {
            sleepBeans.add(SleepBean(it.startTime, it.endTime, it.totalTime, it.type))
        }
        return sleepBeans
    }

    fun onStepsCategoryChange(info: CRPStepsCategoryInfo) {
        LogUtil.info("StepsCategory:dateType:${info.dateType}  list:${info.stepsList}")
        // Null or empty lists, or a missing dateType, skip all processing but still reach the job
        // cancel at the end.
        if (!info.stepsList.isNullOrEmpty() && info.dateType != null) {
            // Every hour is reported as two half-hour values
            if (info.stepsList.size % 2 != 0) {
                LogUtil.warn("$logTag, invalid steps data!!!")
                return
            }
            if ((info.stepsList?.filter { it < 0 }?.size ?: 0) > 0) {
                LogUtil.warn("$logTag, invalid steps data!!!")
                return
            }
            val isAllZero = info.stepsList?.filter { it != 0 }?.size == 0
            if (isAllZero) {
                LogUtil.warn("$logTag, every hour's step-count is 0!!!")
            }
            val hourSteps = ArrayList<Int>()
            if (!isAllZero) {
                // Adjacent half-hour values are summed into one hour. For example, 48 values
                // starting 10, 5, 0, 0 give 24 hours starting 15, 0.
                for (i in 0 until info.stepsList.size step 2) {
                    hourSteps.add(info.stepsList[i] + info.stepsList[i + 1])
                }
            }
            when (info.dateType!!) {
                // Yesterday's data is only logged and never stored.
                CRPCategoryHistoryDay.YESTERDAY -> {
                    scope.launch {
                        LogUtil.debug("$logTag, onStepsCategoryChange(), yesterday allZero: $isAllZero, steps: $hourSteps")
                    }
                }

                CRPCategoryHistoryDay.TODAY -> {
                    if (isAllZero) {
                        LogUtil.warn("$logTag, today's step data is invalid!!!")
                        return
                    }
                    // Only hours before the current one are copied, and this array is used only
                    // for logging.
                    val stepsOneHour = IntArray(24)
                    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                    for (i in 0 until hour) {
                        stepsOneHour[i] = hourSteps[i]
                    }
                    // The current hour is still in progress, so its reported value is dropped.
                    if (hourSteps.isNotEmpty() && hourSteps.size > hour) {
                        hourSteps[hour] = 0
                    }
                    LogUtil.debug("$logTag, onStepsCategoryChange(), stepsOneHour: ${stepsOneHour.toList()}")
                    var entity = HealthDataBase.getInstance().watchStepListDao().queryByTime(stepDayTime)
                    if (entity == null) {
                        entity = WatchStepListEntity(stepDayTime, address, hourSteps, false, getBleDeviceName())
                    }
                    LogUtil.debug("$logTag, onStepsCategoryChange(), cache-stepList: ${entity.stepList}")
                    // When the cached row belongs to this mac, the current hour keeps its cached
                    // value and does not take the zero set above. At 9:xx, hourSteps[9] comes from
                    // entity.stepList[9].
                    if (entity.mac == address) {
                        hourSteps[hour] = entity.stepList[hour]
                    } else {
                        // A row stored for another mac is taken over by this device, and all hours
                        // come from the new report.
                        entity.mac = address
                    }
                    // Stored as a fresh mutable copy, so later edits to hourSteps do not change
                    // the entity.
                    entity.stepList = hourSteps.toMutableList()
                    LogUtil.debug("$logTag, onStepsCategoryChange(), reset-stepList: ${entity.stepList}")
                    HealthDataBase.getInstance().watchStepListDao().insert(entity)
                }

                else -> {}
            }
        }
        // The early returns for odd-sized, negative or all-zero today data bypass this, so
        // stepsJob is not cancelled on those paths.
        KolunDataChanelUtil.record("$logTag#registerListeners()")
        stepsJob?.cancel()
    }

    suspend fun getCallMac() {
        LogUtil.info("$logTag, call# getCallMac")
        var mac: String? = null
        val job = scope.launch {
            mac = DeviceCallSyncUtil.getCallSyncHandler(mContext)?.getBluetoothMacAsync(address)
        }
        job.join()
        LogUtil.info("$logTag#getCallMac() done and connect bt")
        // The permission check comes after the query, so the query runs even when permission is
        // missing.
        if (!DeviceCallSyncUtil.hasPermission(mContext)) {
            return
        }
        // A null mac ends here without changing callMac, so callMac keeps its last value.
        val queriedMac = mac ?: return
        callMac = queriedMac
        if (!ToolsUtil.isBonded(queriedMac)) {
            // An unbonded mac needs confirmation from BtUnpairedManager. If it is declined, no
            // classic connection is attempted.
            if (!BtUnpairedManager.confirmBinding(queriedMac)) {
                LogUtil.warn("$logTag, give up binding!!!")
                return
            }
        }
        connectClassicBt(queriedMac)
    }

    fun connectClassicBt(mac: String) {
        val mDevice: BluetoothDevice? = bleClient.getBleDevice(mac)?.bluetoothDevice
        // The result callback is replaced even when no device is found for the mac.
        ClassicBtConnector.onConnectResult = { connected ->
            LogUtil.info("$logTag#connectClassicBt, connected: $connected")
        }
        LogUtil.info("$logTag#connectClassicBt#start to connect classic bt, device:$mDevice")
        if (mDevice != null) {
            // Connector state and retry counters are reset before bonding, so each call starts a
            // fresh attempt.
            ClassicBtConnector.isConnecting = true
            ClassicBtConnector.isConnected = false
            ClassicBtConnector.connectRetryCount = 0
            ClassicBtConnector.profileRetryCount = 0
            ClassicBtConnector.bluetoothDevice = mDevice
            val bondState = mDevice.bondState
            LogUtil.debug("bondState: $bondState")
            when (bondState) {
                BluetoothDevice.BOND_NONE -> {
                    LogUtil.debug("createBondOfClassic: ${mDevice.address}")
                    val bondAddress = mDevice.address
                    LogUtil.info("call# createBond:$bondAddress")
                    var res = true
                    try {
                        val remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bondAddress)
                        TranBluetoothDeviceManager().createBond(remoteDevice, 1)
                    } catch (e: Exception) {
                        LogUtil.error("call# An exception occurred while creating bond:$e")
                        res = false
                    }
                    LogUtil.debug("createBond: $res")
                }

                // A device already bonded skips bonding and posts message 1 after 5 s. A device
                // still bonding gets neither branch.
                BluetoothDevice.BOND_BONDED -> {
                    ClassicBtConnector.isWaitingBond = false
                    ClassicBtConnector.handler.sendEmptyMessageDelayed(1, 5000L)
                }
            }
        }
    }

    suspend fun queryBatteryAsync() {
        LogUtil.debug("$logTag, queryBatteryAsync()")
        val job = scope.launch(Dispatchers.Default) {
            if (!isConnected) {
                LogUtil.error("$logTag, device isn't connected")
                return@launch
            }

            CRPBleClient.get().bleDeviceAction.getElectricQuantity()
            // Keeps the job alive for 2 s after the request, so sendBattery below runs at least
            // that long after it.
            delay(2000)
        }
        batteryJob = job
        // join also returns if batteryJob is cancelled or the device is disconnected, and the
        // entity is sent in every case.
        job.join()
        mIDeviceManagerSpi?.sendBattery(batteryEntity)
    }
}

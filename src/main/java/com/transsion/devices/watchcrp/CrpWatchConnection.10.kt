package com.transsion.devices.watchcrp

import android.content.Context
import android.media.AudioManager
import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.CRPBleDevice
import com.caltenex.ble.conn.bean.CRPFirmwareVersionInfo
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.transsion.common.db.HealthDataBase
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.NetworkUtil
import com.transsion.common.utils.WatchMediaControlUtil
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

data class CrpWatchConnection(
    val device: CrpWatchDevice,
) {

    private var deviceAddress: String = device.bleDevice.deviceAddress

    private val coroutineScope: CoroutineScope = MainScope()

    private val volumeScope = CoroutineScope(Dispatchers.Main)

    private val logTag = "[${device.dmDevice.getDeviceKeyMac()}]"

    var crpBleDevice: CRPBleDevice? = null

    var bleConnection: CRPBleConnection? = null

    private val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val listCache: ArrayList<Any> = arrayListOf()

    private val featureStates = ConcurrentHashMap<Int, Boolean>()

    private val alarmMap = LinkedHashMap<Int, Any>()

    private val upgradeStep = AtomicInteger()

    private var connectJob: Job? = null

    private var rate = 0F

    val deviceManagerSpi: IDeviceManagerSpi? by lazy { device.dmDevice.getDeviceManagerSpi() }

    private val batteryEntity = DeviceBatteryEntity(
        deviceAddress
    )
    var watchDial: WatchDialEntity? = null

    private var versionInfo: Triple<Int, String, String>? = null

    private var firmwareVersionInfo: CRPFirmwareVersionInfo? = null

    private var watchFaceLayoutInfo: CRPWatchFaceLayoutInfo? = null

    private var address = ""

    private var retryCount2 = 5

    private var quickViewEntity: DeviceQuickViewEntity? = null

    /**
     * If the music stream allows more than 60 steps, the system stream's maximum is reported
     * instead and rate holds the ratio. Example: music 150, system 15 gives rate 10 and max 15.
     * Otherwise rate is 0, meaning no scaling.
     */
    fun getMaxVolume(): Int {
        var maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (maxVolume > 60) {
            // crp max volume: 60
            val systemMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)
            // rate: from local volume to system volume
            rate = maxVolume.toFloat() / systemMaxVolume
            maxVolume = systemMaxVolume
        } else {
            rate = 0F
        }
        LogUtil.debug("$logTag#volumeUnit: $rate")
        LogUtil.debug("$logTag,maxVolume=$maxVolume")
        return maxVolume
    }

    fun abortSendWatchDial() {
        LogUtil.debug("$logTag, abortSendWatchDial()")
        bleConnection?.abortWatchFace()
        HealthDataBase.getInstance().getWatchTempDao().deleteByAddress(deviceAddress)
        // An aborted bin dial is replaced by the in-watch dial at index 0. Other dials are re-sent
        // as they were.
        if (watchDial?.dialType == "dial_type_bin") {
            val entity = WatchDialEntity("dial_type_in_watch", 0)
            watchDial = entity
            deviceManagerSpi?.sendSelectDial(entity)
        } else {
            watchDial?.let { deviceManagerSpi?.sendSelectDial(WatchDialEntity(it.dialType, it.dialIndex, it.isCirCle, true)) }
        }
    }

    fun adjustVolume(isUp: Boolean) {
        // Cancelling the pending job means rapid presses send only the volume read after the last
        // one.
        connectJob?.cancel()
        WatchMediaControlUtil.doAction(application, if (isUp) 5 else 6)
        connectJob = volumeScope.launch {
            // wait 200ms for the action to take effect, then read volume
            delay(200)
            var volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // With rate 10, a music volume of 120 is sent as 12.
            if (rate > 0) volume =
                (volume / rate).roundToInt()// scale the local volume to the watch's volume range
            LogUtil.debug("$logTag#Volume Adjusted ---- curVolume=$volume")
            bleConnection?.sendCurrentVolume(volume)
        }
    }

    /**
     * Simulated progress while upgradeStep is 1: every 100 ms it adds 19 and reports, e.g. 0, 19,
     * 38, 57, 76, 95, then 100 (114 is capped). It calls itself again until the step changes or
     * the network is no longer validated.
     */
    suspend fun analogProgress(progress: Int) {
        if (upgradeStep.get() != 1) return

        delay(100)
        val newProgress = progress + 19
        // capped at 100
        LogUtil.verbose("mFirmwareUpgradeListener, progress: ${progress}, newProgress: ${newProgress}")

        // Any step past 1 reports 100 regardless of the computed value.
        val realProgress = if (upgradeStep.get() > 1 || newProgress >= 100) 100 else newProgress
        deviceManagerSpi?.firmwareUpdateProgressState(
            DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadProgressEntity(deviceAddress, realProgress)
        )
        if (!NetworkUtil.isNetworkValidated(application)) return

        analogProgress(realProgress)
    }

    suspend fun checkFirmwareVersion(scope: CoroutineScope): Triple<Int, String, String> {
        scope.launch(Dispatchers.IO) {
            queryDeviceVersion(scope, this@CrpWatchConnection)
        }.join()
        // Falls back to (1, "", "") when the query left versionInfo unset.
        return versionInfo ?: Triple(1, "", "")
    }

    /**
     * Clears per-connection state and restores retryCount2 to its initial 5.
     */
    fun disconnect() {
        LogUtil.debug("CrpWatchConnection#disconnect")
        crpBleDevice?.disconnect()
        LogUtil.debug("$logTag, clearData()")
        featureStates.clear()
        alarmMap.clear()
        listCache.clear()
        firmwareVersionInfo = null
        watchFaceLayoutInfo = null
        address = ""
        retryCount2 = 5
        watchDial = null
        quickViewEntity = null
    }

    var contactNum = 0

    /**
     * Blocks until the launched job ends: at most 10 s unless something holding the job cancels it
     * sooner. The result is whatever contactNum holds at that point.
     */
    suspend fun getContactNum(): Int {
        val job = Ref.ObjectRef<Job>()
        val launched = coroutineScope.launch(Dispatchers.Default) {
            bleConnection?.checkSupportQuickContact(CrpWatchCardCallback(this@CrpWatchConnection, job))
            delay(10_000)
        }
        job.element = launched
        launched.join()
        return contactNum
    }

    /**
     * A known dial is returned at once. Otherwise it waits up to 20 s for the job to end and
     * returns watchDial, which may still be null.
     */
    suspend fun getDialLocation(getDialEntityByLocation: (Int) -> WatchDialEntity?): WatchDialEntity? {
        watchDial?.let { return it }
        val queryDisplayIndexJob = Ref.ObjectRef<Job>()
        val launched = coroutineScope.launch {
            bleConnection?.setDisplayWatchFaceListener(CrpWatchSettingCallback(getDialEntityByLocation, this@CrpWatchConnection, queryDisplayIndexJob))
            delay(20_000)
        }
        queryDisplayIndexJob.element = launched
        launched.join()
        return watchDial
    }

}

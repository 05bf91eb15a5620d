/*
 * Adapts a watch model to the app's device layer by sending every BaseDevice call to the single
 * CrpWatchConnection kept in connection. resolveConnectState creates or reuses that connection for
 * the requested address, opens the BLE link and registers the SDK data listeners. Link state
 * changes then feed onConnectChange and, on connect, start a background sync. Most setters and
 * queries go to the connection or its bleConnection, and skip their work or return null or a
 * default when no connection exists. onOperate and queryOperateState pick an action by integer
 * feature type, and subclasses supply the dial mapping.
 */
package com.transsion.devices.watchcrp

import android.app.Activity
import android.bluetooth.BluetoothProfile
import app.ApplicationHolder
import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.transsion.common.device.BaseDevice
import com.transsion.common.utils.LogUtil
import com.transsion.spi.device.IDeviceCameraListener
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceContactEntity
import com.transsion.spi.devicemanager.bean.DeviceMessageEntity
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import com.transsion.spi.devicemanager.device.AsyncDataState
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.OperateFeature
import com.transsion.spi.devicemanager.device.watch.WatchDialBackgroundBean
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialLayoutBean
import com.transsion.spi.devicemanager.device.watch.WatchDrinkWaterBean
import com.transsion.spi.devicemanager.device.watch.WatchFutureWeatherBean
import com.transsion.spi.devicemanager.device.watch.WatchTodayWeatherBean
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A watch on the caltenex SDK. Each model gives its pid, names, operate list and dial slots; the
 * link itself is one [CrpWatchConnection] per connected address.
 */
abstract class CrpWatchDevice : BaseDevice() {
    val tag = "CrpWatchDevice"
    /**
     * Holds at most one connection. resolveConnectState replaces it when a different mac is
     * requested, and onUntying clears it.
     */
    var connection: CrpWatchConnection? = null
    /**
     * Set true when unbind starts. It is reset here only when there is no BLE connection to remove
     * a bond from.
     */
    val unbinding = AtomicBoolean(false)
    /**
     * IO-dispatcher scope shared by the post-connect sync, the disconnect report to SPIs and the
     * queries passed to the connection. This class never cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Starts at 5 and changes only in sendDisplayTime, so getDisplayTime returns the last value
     * sent, not one read from the watch.
     */
    private var displayTime = 5

    abstract fun isCircleDial2(): Boolean

    abstract fun getDialEntity(dialIndex: Int): WatchDialEntity

    abstract fun getDialIndex(entity: WatchDialEntity): Int

    open fun getWatchFacePlatform(): CRPWatchFaceInfo.WacthFaceType? = CRPWatchFaceInfo.WacthFaceType.DEFAULT

    override fun init() = Unit

    override fun log(str: String) {
        LogUtil.info("$tag, $str")
    }

    /**
     * A connection is reused only when its deviceAddress equals mac. Otherwise a new one is
     * created and stored, and the old reference is dropped without a disconnect call. Every call
     * reconnects the BLE device and registers the listeners again, even on a reused connection.
     * The state listener is set last, after the data listeners are in place.
     */
    override fun resolveConnectState(mac: String, reason: String): ConnectState {
        val watch = connection?.takeIf { it.deviceAddress == mac }
            ?: CrpWatchConnection(ApplicationHolder.sApplication, this, mac, true, scope).also { connection = it }
        val bleDevice = watch.bleClient.getBleDevice(mac)
        watch.bleDevice = bleDevice
        watch.crpBleDevice = bleDevice
        val bleConnection = bleDevice.connect()
        watch.bleConnection = bleConnection
        registerListeners(watch, bleConnection)
        bleConnection.setConnectionStateListener { state -> onBleStateChange(watch, mac, state) }
        return super.resolveConnectState(mac, reason)
    }

    private fun registerListeners(watch: CrpWatchConnection, bleConnection: CRPBleConnection) {
        // One list and one QueryDetailAction are shared by the history handler and
        // TrainingChangeListener, so both work on the same training ids.
        val trainingIds = ArrayList<Int>()
        val queryDetail = QueryDetailAction(trainingIds, watch)
        bleConnection.setHeartRateChangeListener(CrpWatchConnectionHeartRateListener(watch))
        bleConnection.setBloodOxygenChangeListener(CrpWatchConnectionBloodOxygenListener(watch))
        bleConnection.setSleepChangeListener(SleepChangeListener(watch))
        bleConnection.setStepChangeListener(StepChangeListener(watch))
        bleConnection.setStepsCategoryListener { watch.onStepsCategoryChange(it) }
        bleConnection.setTrainingListener(
            TrainingChangeListener(HistoryTrainingChangeHandler(trainingIds, queryDetail), queryDetail, watch)
        )
        bleConnection.setDeviceBatteryListener(BatteryListener(watch))
        bleConnection.setCameraOperationListener(CameraOperationListener(watch))
        bleConnection.setBatterySavingListener(BatterySavingAndTimingCallback(watch))
    }

    private fun onBleStateChange(watch: CrpWatchConnection, mac: String, state: Int) {
        log("onConnectionStateChange, state: $state")
        // Only CONNECTED and DISCONNECTED are handled. Any other state is logged and ignored.
        when (state) {
            BluetoothProfile.STATE_CONNECTED -> {
                // isConnected is set before onConnectChange, so code reacting to the change
                // already sees the link as up.
                watch.isConnected = true
                onConnectChange(mac, ConnectState.STATE_CONNECTED)
                // getCallMac finishes before asyncData starts, because both run in sequence in one
                // coroutine.
                scope.launch {
                    watch.getCallMac()
                    asyncData()
                }
            }

            BluetoothProfile.STATE_DISCONNECTED -> {
                // The flag is cleared first, then the SPIs are notified, then the disconnected
                // state is reported.
                watch.isConnected = false
                scope.sendConnectionStateToSpis(mac, this)
                onConnectChange(mac, ConnectState.STATE_DISCONNECTED)
            }
        }
    }

    override suspend fun scheduledQueryWatchData(coroutineScope: CoroutineScope) {
        connection?.scheduledQueryWatchData(coroutineScope)
    }

    override fun disconnect(mac: String, reason: String) {
        log("disconnect(), reason: $reason")
        connection?.disconnect()
        // DISCONNECTED is reported at once, without waiting for the BLE callback, even when
        // connection is null.
        onConnectChange(mac, ConnectState.STATE_DISCONNECTED)
    }

    override fun disconnectCurDevice(reason: String) {
        connection?.let { disconnect(it.deviceAddress, "disconnectCurDevice:$reason") }
    }

    override fun unbind(mac: String) {
        super.unbind(mac)
        unbinding.set(true)
        // The bond listener is installed before removeBond is requested, so callbacks that follow
        // can find it.
        BondHolder.listener = UnbindBondListener(this)
        val bleConnection = connection?.bleConnection
        if (bleConnection == null) {
            unbinding.set(false)
        } else {
            bleConnection.removeBond(UnbindRemoveBondCallback(this))
        }
        // STATE_UNTYING is reported in both branches, whether or not a bond removal was requested.
        onConnectChange(mac, ConnectState.STATE_UNTYING)
    }

    override fun onUntying() {
        // Dropping the connection makes the next resolveConnectState build a fresh one.
        connection?.disconnect()
        connection = null
    }

    override fun onOperate(type: Int, value: Pair<Any, Any>): OperateFeature.OperateResult {
        log("onOperate, type: $type")
        val watch = connection ?: return OperateFeature.OperateResult.DISCONNECTED
        val data = value.second
        // Type 2 is quick view, 128 is message and 131072 is drink water. A payload of the wrong
        // type is skipped, yet the call still returns SUCCESS. Any other type returns FAIL.
        when (type) {
            2 -> if (data is Boolean) watch.sendQuickView(data)
            128 -> if (data is DeviceMessageEntity) watch.sendMessage(scope, data.content, data.type)
            // Only the enable flag comes from data. Start time, count and period come from the
            // cached drinkWaterPeriodInfo, and the last argument is 0.
            131072 -> if (data is Boolean) watch.sendDrinkWaterInfo(
                CRPDrinkWaterPeriodInfo(
                    data, watch.drinkWaterPeriodInfo.startHour, watch.drinkWaterPeriodInfo.startMinute,
                    watch.drinkWaterPeriodInfo.count, watch.drinkWaterPeriodInfo.period, 0
                )
            )
            else -> return OperateFeature.OperateResult.FAIL
        }
        return OperateFeature.OperateResult.SUCCESS
    }

    override suspend fun queryOperateState(type: Int, value: Pair<Any, Any>?): Any? {
        log("queryOperateState, type: $type")
        // With no connection, OperateResult.DISCONNECTED is returned as the Any? result. Unknown
        // types give null.
        val watch = connection ?: return OperateFeature.OperateResult.DISCONNECTED
        return when (type) {
            1 -> watch.getDialLocation(::getDialEntity)
            2 -> watch.queryQuickView(scope)
            4 -> watch.queryTimingMeasureHeartRateState(scope)
            16 -> watch.queryAlarm(scope)
            32 -> watch.querySedentaryReminder(scope)
            256 -> watch.queryNoDisturbTime(scope)
            512 -> watch.checkFirmwareVersion(scope)
            1024 -> watch.startUpgrade(scope)
            32768 -> watch.queryTempTimingSwitch()
            // false when the query returns null.
            131072 -> watch.queryDrinkWaterInfo()?.isEnable ?: false
            524288 -> watch.getContactNum()
            1048576 -> {
                @Suppress("UNCHECKED_CAST")
                watch.sendContact(value?.second as List<DeviceContactEntity>)
            }
            2097152 -> watch.queryElectronCard()
            else -> null
        }
    }

    override fun getBattery(): DeviceBatteryEntity? = connection?.batteryEntity

    override suspend fun asyncData(): AsyncDataState {
        val watch = connection ?: return AsyncDataState.STATE_ASYNC_NO_CONNECTED_DEVICE
        // Waits for syncData, then reports COMPLETE whatever the sync produced.
        watch.syncData(scope)
        return AsyncDataState.STATE_ASYNC_COMPLETE
    }

    override suspend fun asyncTypeData(type: Int): AsyncDataState {
        val watch = connection ?: return AsyncDataState.STATE_ASYNC_NO_CONNECTED_DEVICE
        // syncTypeData is called on scope as its receiver, which with(watch) makes possible.
        with(watch) { scope.syncTypeData(type) }
        return AsyncDataState.STATE_ASYNC_COMPLETE
    }

    override fun syncTime() {
        connection?.syncTime()
    }

    override fun syncLanguage(lan: String) {
        connection?.let { watch ->
            watch.bleConnection?.queryDeviceLanguage(CrpWatchSettingCallback(watch, lan, LanguageCmdMapper(watch)))
        }
    }

    override fun sendUserInfo(weight: Float, height: Int, age: Int, sex: Int) {
        log("sendUserInfo, weight: $weight, height: $height, age: $age, sex: $sex")
        // The weight is truncated, so 65.9f is sent as 65.
        connection?.bleConnection?.sendUserInfo(weight.toInt(), height, age, sex)
    }

    override fun sendStepGoal(step: Int) {
        connection?.bleConnection?.sendGoalSteps(step)
    }

    override fun startMeasureBloodOxygen() {
        connection?.bleConnection?.startMeasureBloodOxygen()
    }

    override fun stopMeasureBloodOxygen() {
        connection?.bleConnection?.stopMeasureBloodOxygen()
    }

    override fun abortSendWatchDial() {
        connection?.abortSendWatchDial()
    }

    override fun abortFirmwareUpdateProgressState() {
        connection?.bleConnection?.abortFirmwareUpgrade()
    }

    override fun sendNoDisturbTime(time: DeviceNoDisturbEntity) {
        // Only the four start and end fields are copied into the SDK bean.
        val periodTimeInfo = CRPPeriodTimeInfo()
        periodTimeInfo.startHour = time.startHour
        periodTimeInfo.startMinute = time.startMinute
        periodTimeInfo.endHour = time.endHour
        periodTimeInfo.endMinute = time.endMinute
        connection?.bleConnection?.sendDoNotDistrubTime(periodTimeInfo)
    }

    override fun sendBrightScreenTime(entity: DeviceQuickViewEntity) {
        connection?.sendQuickViewPeriod(entity)
    }

    override suspend fun queryBrightScreenEntity(): DeviceQuickViewEntity? = connection?.queryQuickViewAsync(scope)

    override fun queryBrightScreenTime(): DeviceQuickViewEntity? = connection?.quickViewEntity

    override fun sendDrinkWaterReminder(bean: WatchDrinkWaterBean) {
        connection?.sendDrinkWaterInfo(
            CRPDrinkWaterPeriodInfo(bean.enable, bean.startHour, bean.startMinute, bean.count, bean.period.toInt(), bean.currentCups)
        )
    }

    /**
     * Falls back to 60 when there is no connection or no cached info.
     */
    override fun queryDrinkWaterPeriod(): Int = connection?.drinkWaterPeriodInfo?.period ?: 60

    override suspend fun queryDrinkWaterReminder(): WatchDrinkWaterBean? {
        val info = connection?.queryDrinkWaterInfo() ?: return null
        return WatchDrinkWaterBean(info.isEnable, info.startHour, info.startMinute, info.count, info.period.toString(), info.currentCups)
    }

    override fun sendTimeFormat(format: Int) {
        // The format is narrowed to a byte, so values above 127 wrap. For example, 128 becomes
        // -128.
        connection?.bleConnection?.sendTimeSystem(format.toByte())
    }

    /**
     * Always null, so this class gives no time format.
     */
    override fun queryTimeFormat(): Int? = null

    override fun sendTemperatureFormat(format: Int) {
        connection?.bleConnection?.sendTempUnit(format.toByte())
    }

    override fun queryTemperatureFormat(): Int? = connection?.currentTemperatureFormat

    override fun sendDisplayTime(value: Int) {
        // Stored before sending, so getDisplayTime returns the value even when no connection
        // exists.
        displayTime = value
        connection?.bleConnection?.sendDisplayTime(value)
    }

    override fun getDisplayTime(): Int? = displayTime

    override suspend fun queryWatchDialLayout(): WatchDialLayoutBean? {
        val info = connection?.queryWatchDialLayout() ?: return null
        return WatchDialLayoutBean(
            info.timePosition, info.timeTopContent, info.timeBottomContent, info.textColor,
            info.backgroundPictureMd5, info.height, info.width, info.thumHeight, info.thumWidth
        )
    }

    /**
     * Only logs the layout. Nothing is sent to the watch, and the background, today weather and
     * future weather senders below do the same.
     */
    override suspend fun sendWatchDialLayout(info: WatchDialLayoutBean?) {
        log("sendWatchDialLayout: $info")
    }

    override suspend fun sendWatchDialBackgroundInfo(info: WatchDialBackgroundBean?) {
        log("sendWatchDialBackgroundInfo: $info")
    }

    override fun abortSendWatchDialBackgroundInfo() {
        connection?.bleConnection?.abortWatchFaceBackground()
    }

    override fun sendTodayWeather(info: WatchTodayWeatherBean) {
        log("sendTodayWeather: $info")
    }

    override fun sendFutureWeather(info: List<WatchFutureWeatherBean>) {
        log("sendFutureWeather: $info")
    }

    override fun registerCameraOperationListener(listener: IDeviceCameraListener?) {
        // Without a connection the listener is not kept. Otherwise it replaces any earlier one,
        // and null leaves the list empty.
        val listeners = connection?.cameraListeners ?: return
        listeners.clear()
        listener?.let { listeners.add(it) }
    }

    override fun switchCameraView(isFrontCamera: Boolean) {
        connection?.bleConnection?.enterCameraView(isFrontCamera)
    }

    override fun setDeviceName(name: String) {
    }

    /**
     * The resource id is bg_item_view_drawable, which R assigns in its static block rather than as
     * a constant.
     */
    override fun getImageRes(): Int = R.drawable.bg_item_view_drawable

    /**
     * Fixed defaults follow, which subclasses may override as they are open in BaseDevice.
     */
    override fun getDeviceType(): Int = 0

    override fun getDialRadius(): Float = 0f

    override fun getSupportVersion(): String = ""

    override fun hasNoDisturbSwitch(): Boolean = false

    override fun isShowPreviewDials(): Boolean = true

    override fun isSupportSwitchDial(): Boolean = true

    override fun isDisplayBrightLightSubTitle(): Boolean = true

    override fun isNewNotifyAppList(): Boolean = false

    override fun isSupportQuerySaleStatisticInfo(): Boolean = true

    override fun isCanSetBrightScreenPeriod(): Boolean = false

    override fun shareLogFiles(activity: Activity) {
    }
}

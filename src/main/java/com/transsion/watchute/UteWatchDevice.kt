/*
 * Adapts a watch on the UTE SDK to the BaseDevice contract. resolveConnectState stores the mac and
 * this device in WatchUteConnection, installs the SDK listeners and starts the connection. The SDK
 * then reports link changes back through handleStateChange. WatchUteConnection.currentDevice is
 * the shared gate: handleStateChange sets it on state 2 and clears it on 0, and onOperate,
 * queryOperateState, asyncData and the reminder senders check it first. Settings go either to
 * WatchUteConnection on an IO coroutine or straight to WatchCommands, while many features only log
 * or return fixed defaults.
 */
package com.transsion.watchute

import app.ble3.WatchCommands
import app.ble4.UteBleConnection
import app.events.db.SimpleCallbackListener
import com.transsion.common.device.BaseDevice
import com.transsion.common.utils.LogUtil
import com.transsion.spi.device.IDeviceCameraListener
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.device.AsyncDataState
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.OperateFeature
import com.transsion.spi.devicemanager.device.watch.WatchDialBackgroundBean
import com.transsion.spi.devicemanager.device.watch.WatchDialLayoutBean
import com.transsion.spi.devicemanager.device.watch.WatchDrinkWaterBean
import com.transsion.spi.devicemanager.device.watch.WatchFutureWeatherBean
import com.transsion.spi.devicemanager.device.watch.WatchTodayWeatherBean
import connection.BtConnectionManager
import health.data.DoNotDisturbInfo
import health.data.DrinkWaterInfo
import health.data.SettingsPacket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.SpPreferences
import unnamed.TaggedDispatcher

/**
 * A watch on the UTE SDK. The link is the SDK's one GATT connection, whose state comes back
 * through UteBleConnection's connect-state listener to [handleStateChange].
 */
abstract class UteWatchDevice : BaseDevice() {
    val tag = "UteWatchDevice"
    /**
     * Settings pushes and realConnectBody run on this IO scope, so the calling methods return
     * before that work has run.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun init() = Unit

    override fun log(str: String) {
        LogUtil.info("$tag, $str")
    }

    override fun resolveConnectState(mac: String, reason: String): ConnectState {
        // The mac is stored before connectDevice because handleStateChange reads
        // WatchUteConnection.mac, not an argument, when it reports the resulting state.
        WatchUteConnection.mac = mac
        WatchUteConnection.CURRENT_LOCAL_DEVICE = this
        UteBleConnection.getInstance().connectStateListener = TaggedDispatcher(this, 0)
        UteBleConnection.getInstance().simpleCallbackListener = SimpleCallbackListener()
        connectDevice(mac)
        return super.resolveConnectState(mac, reason)
    }

    override suspend fun scheduledQueryWatchData(coroutineScope: CoroutineScope) {
        // Each scheduled poll runs the full asyncData sync, which returns at once without a linked
        // device.
        asyncData()
    }

    override fun disconnect(mac: String, reason: String) {
        log("disconnect(), reason: $reason")
        // The link reports the drop through handleStateChange.
        BtConnectionManager.getInstance().disconnect()
    }

    override fun disconnectCurDevice(reason: String) {
        // This uses the mac that resolveConnectState stored last, and disconnect drops the SDK's
        // single link whatever mac it is given.
        disconnect(WatchUteConnection.mac, "disconnectCurDevice:$reason")
    }

    override fun unbind(mac: String) {
        // The base unbind runs first, then the link is dropped. STATE_UNTYING is reported here,
        // apart from the disconnect that handleStateChange reports.
        super.unbind(mac)
        disconnect(mac, "unbind")
        onConnectChange(mac, ConnectState.STATE_UNTYING)
    }

    override fun onUntying() {
        // Both shared references are cleared so later calls see no device, but the stored mac is
        // kept.
        WatchUteConnection.currentDevice = null
        WatchUteConnection.CURRENT_LOCAL_DEVICE = null
    }

    override fun onOperate(type: Int, value: Pair<Any, Any>): OperateFeature.OperateResult {
        log("onOperate, type: $type")
        // With no link the answer is DISCONNECTED, and with a link every type answers FAIL, which
        // matches the empty list from getOperateList.
        if (WatchUteConnection.currentDevice == null) {
            return OperateFeature.OperateResult.DISCONNECTED
        }
        return OperateFeature.OperateResult.FAIL
    }

    override suspend fun queryOperateState(type: Int, value: Pair<Any, Any>?): Any? {
        log("queryOperateState, type: $type")
        // While unlinked the DISCONNECTED result object comes back instead of a value, so callers
        // must tell it apart from null, which is the answer for every type while linked.
        if (WatchUteConnection.currentDevice == null) {
            return OperateFeature.OperateResult.DISCONNECTED
        }
        return null
    }

    override fun getBattery(): DeviceBatteryEntity? = null

    override suspend fun asyncData(): AsyncDataState {
        if (WatchUteConnection.currentDevice == null) {
            return AsyncDataState.STATE_ASYNC_NO_CONNECTED_DEVICE
        }
        // The four syncs run in this order, and heart rate and blood oxygen both get 0. COMPLETE
        // is returned once all four calls return, and no result is checked.
        with(WatchUteConnection) {
            syncTime()
            syncBattery()
            syncHeartRate(0)
            syncBloodOxy(0)
        }
        return AsyncDataState.STATE_ASYNC_COMPLETE
    }

    /**
     * Every type runs the same full sync, so asking for one type also syncs time, battery, heart
     * rate and blood oxygen.
     */
    override suspend fun asyncTypeData(type: Int): AsyncDataState = asyncData()

    override fun syncTime() {
        scope.launch { WatchUteConnection.syncTime() }
    }

    override fun syncLanguage(lan: String) {
        log("syncLanguage: $lan")
    }

    // The third value is the gender and the fourth the age, as realConnectBody passes them.
    override fun sendUserInfo(weight: Float, height: Int, gender: Int, age: Int) {
        // A fresh packet gets only the four user fields, and every other field keeps the
        // SettingsPacket defaults.
        val packet = SettingsPacket()
        packet.weight = weight
        packet.height = height
        packet.gender = gender
        packet.age = age
        WatchUteConnection.sendUserInfo(packet)
    }

    override fun sendStepGoal(step: Int) {
        val packet = SettingsPacket()
        // Only stepGoal is set on a fresh packet.
        packet.stepGoal = step
        WatchUteConnection.sendStepGoal(packet)
    }

    override fun startMeasureBloodOxygen() {
        log("startMeasureBloodOxygen")
    }

    override fun stopMeasureBloodOxygen() {
        log("stopMeasureBloodOxygen")
    }

    override fun abortSendWatchDial() {
        log("abortSendWatchDial")
    }

    override fun abortFirmwareUpdateProgressState() {
        log("abortFirmwareUpdateProgressState")
    }

    override fun sendNoDisturbTime(time: DeviceNoDisturbEntity) {
        val info = DoNotDisturbInfo()
        // Only an explicit false gives timeSwitch 0, so a null enable sends 1, the same as true.
        info.timeSwitch = if (time.enable == false) 0 else 1
        info.fromHour = time.startHour
        info.fromMinute = time.startMinute
        info.toHour = time.endHour
        info.toMinute = time.endMinute
        // The info goes two ways: WatchUteConnection gets it on the IO scope even when unlinked,
        // and WatchCommands gets it at once only while a device is set.
        scope.launch { WatchUteConnection.sendNoDisturbTime(info) }
        if (WatchUteConnection.currentDevice != null) {
            WatchCommands.setDoNotDisturb(info)
        }
    }

    override fun sendDrinkWaterReminder(bean: WatchDrinkWaterBean) {
        // Unlike sendNoDisturbTime, nothing is passed on when unlinked, so the reminder is simply
        // dropped.
        if (WatchUteConnection.currentDevice == null) {
            return
        }
        // Only the switch, start hour, start minute and interval are filled, so this call sends no
        // end time.
        val info = DrinkWaterInfo()
        info.remindSwitch = if (bean.enable) 1 else 0
        info.fromHour = bean.startHour
        info.fromMinute = bean.startMinute
        info.interval = bean.period.toInt()
        WatchCommands.setDrinkWaterRemind(info)
    }

    /**
     * This reads the stored interval and falls back to 60 when nothing is stored.
     * sendDrinkWaterReminder does not write this key.
     */
    override fun queryDrinkWaterPeriod(): Int =
        SpPreferences.getInstance().preferences.getInt("DrinkWater_remind_interval", 60)

    override suspend fun queryDrinkWaterReminder(): WatchDrinkWaterBean? = null

    override fun sendTimeFormat(format: Int) {
        // The format is stored before the coroutine starts, so queryTimeFormat returns the new
        // value at once, even before the push to the watch has run.
        WatchUteConnection.timeFormat = format
        scope.launch { WatchUteConnection.setTimeFormat() }
    }

    override fun queryTimeFormat(): Int? = WatchUteConnection.timeFormat

    override fun sendTemperatureFormat(format: Int) {
        // As with the time format, the stored value is what queryTemperatureFormat reports,
        // whether or not the push has run yet.
        WatchUteConnection.temperatureFormat = format
        scope.launch { WatchUteConnection.setTemperatureFormat() }
    }

    override fun queryTemperatureFormat(): Int? = WatchUteConnection.temperatureFormat

    override fun sendDisplayTime(value: Int) {
        // getDisplayTime reads this stored value, not anything from the watch.
        WatchUteConnection.displayTimeFormat = value
        scope.launch { WatchUteConnection.setDisplayTime() }
    }

    override fun getDisplayTime(): Int? = WatchUteConnection.displayTimeFormat

    override suspend fun queryWatchDialLayout(): WatchDialLayoutBean? = null

    override suspend fun sendWatchDialLayout(info: WatchDialLayoutBean?) {
        log("sendWatchDialLayout: $info")
    }

    override suspend fun sendWatchDialBackgroundInfo(info: WatchDialBackgroundBean?) {
        log("sendWatchDialBackgroundInfo: $info")
    }

    override fun abortSendWatchDialBackgroundInfo() {
        log("abortSendWatchDialBackgroundInfo")
    }

    override fun sendTodayWeather(info: WatchTodayWeatherBean) {
        log("sendTodayWeather: $info")
    }

    override fun sendFutureWeather(info: List<WatchFutureWeatherBean>) {
        log("sendFutureWeather: $info")
    }

    override fun registerCameraOperationListener(listener: IDeviceCameraListener?) {
        log("registerCameraOperationListener")
    }

    override fun switchCameraView(isFrontCamera: Boolean) {
        log("switchCameraView: $isFrontCamera")
    }

    override fun setDeviceName(name: String) {
    }

    // No operate feature of the settings screens runs on the UTE link (onOperate answers FAIL).
    override fun getOperateList(): ArrayList<Int> = ArrayList()

    override fun getImageRes(): Int = R.drawable.bg_item_view_drawable

    override fun getDeviceType(): Int = 0

    override fun getDialRadius(): Float = 0f

    override fun getSupportVersion(): String = ""

    /**
     * The switch travels as timeSwitch in sendNoDisturbTime.
     */
    override fun hasNoDisturbSwitch(): Boolean = true

    override fun isShowPreviewDials(): Boolean = false

    override fun isSupportSwitchDial(): Boolean = false

    override fun isNewNotifyAppList(): Boolean = false

    override fun isSupportQuerySaleStatisticInfo(): Boolean = false

    override fun isCanSetBrightScreenPeriod(): Boolean = false

    companion object {
        /**
         * The link's state: 0 is down, 2 is up (BtConnectionManager's connected state); others
         * are only logged.
         */
        @JvmStatic
        fun handleStateChange(device: UteWatchDevice?, state: Int) {
            // A null device drops the change without touching WatchUteConnection.
            device ?: return
            device.log("handleStateChange, state: $state")
            // This is the mac that resolveConnectState stored last, used for both states.
            val mac = WatchUteConnection.mac
            when (state) {
                0 -> {
                    // The device is cleared before listeners hear STATE_DISCONNECTED, so any call
                    // they make meets the no-device checks.
                    WatchUteConnection.currentDevice = null
                    device.onConnectChange(mac, ConnectState.STATE_DISCONNECTED)
                }

                2 -> {
                    // The device is set before STATE_CONNECTED is reported, so listeners reacting
                    // to it already pass the currentDevice checks.
                    WatchUteConnection.currentDevice = BtConnectionManager.getInstance().getDevice()
                    device.onConnectChange(mac, ConnectState.STATE_CONNECTED)
                    // realConnectBody runs on the IO scope after the state is reported. Any state
                    // other than 0 or 2 is only logged.
                    device.scope.launch { device.realConnectBody() }
                }
            }
        }
    }
}

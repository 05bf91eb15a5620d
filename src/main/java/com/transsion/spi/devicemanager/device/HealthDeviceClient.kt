/*
 * Binds a concrete AbsHealthDevice to one MAC address and forwards almost every call to it. The
 * client keeps the last connection state reported for its own MAC in mConnectState. onOperate and
 * queryOperateState use that state as a gate and return DISCONNECTED without reaching the wrapped
 * device unless it is STATE_CONNECTED, so onConnectChange must first report this MAC as connected.
 * The other forwarded calls, including getBattery and asyncData, pass through with no such check.
 * The getters and onConnectChange are overridden, so the inherited URL fields, bitmask fields and
 * proxy forwarding are not used by them.
 */
package com.transsion.spi.devicemanager.device

import android.app.Activity
import android.util.Log
import com.transsion.spi.device.IDeviceCameraListener
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialBackgroundBean
import com.transsion.spi.devicemanager.device.watch.WatchDialLayoutBean
import com.transsion.spi.devicemanager.device.watch.WatchDrinkWaterBean
import com.transsion.spi.devicemanager.device.watch.WatchDynamicDialBackgroundBean
import com.transsion.spi.devicemanager.device.watch.WatchFutureWeatherBean
import com.transsion.spi.devicemanager.device.watch.WatchTodayWeatherBean

class HealthDeviceClient(
    private val mSupportDevice: AbsHealthDevice,
    val mac: String,
) : AbsHealthDevice() {
    /**
     * Starts at STATE_INIT, so both gated operations report DISCONNECTED until a matching
     * onConnectChange sets STATE_CONNECTED.
     */
    var mConnectState = ConnectState.STATE_INIT
    override fun getDeviceName(): String {
        return mSupportDevice.getDeviceName()
    }

    override fun getPid(): String {
        return mSupportDevice.getPid()
    }

    override fun getImageRes(): Int {
        return mSupportDevice.getImageRes()
    }

    override fun getSupportVersion(): String {
        return mSupportDevice.getSupportVersion()
    }

    override fun getDeviceType(): Int {
        return mSupportDevice.getDeviceType()
    }

    /**
     * The mac argument is ignored and this client's own mac is used instead. The returned state is
     * not stored in mConnectState, which changes only through onConnectChange.
     */
    override fun connect(mac: String, reason: String): ConnectState {
        return mSupportDevice.connect(this.mac, reason)
    }

    /**
     * Unlike connect, this passes the caller's mac through unchanged, so it can target a different
     * address than this client's.
     */
    override fun disconnect(mac: String, reason: String) {
        mSupportDevice.disconnect(mac, reason)
    }

    override fun onOperate(code: Int, value: Pair<Any, Any>): OperateFeature.OperateResult? {
        // The log tag is this object's toString, and both MAC fields print this client's own mac
        // cut to its last five characters.
        if (mConnectState != ConnectState.STATE_CONNECTED) {
            Log.e(
                "$this",
                "mConnectState:$mConnectState,currentMac:${
                    if (mac.length > 5) mac.substring(
                        mac.length - 5, mac.length
                    ) else mac
                },changeMac:${
                    if (mac.length > 5) mac.substring(
                        mac.length - 5, mac.length
                    ) else mac
                }"
            )
            // Returned as the result without forwarding, so no command reaches the wrapped device
            // while the client is not connected.
            return OperateFeature.OperateResult.DISCONNECTED
        }
        return mSupportDevice.onOperate(code, value)
    }

    /**
     * The declared return type is Any?, so on the disconnected path the caller receives the
     * OperateResult.DISCONNECTED value in place of a query answer and has to check for it.
     */
    override suspend fun queryOperateState(code: Int, value: Pair<Any, Any>?): Any? {
        if (mConnectState != ConnectState.STATE_CONNECTED) {
            Log.e(
                "$this",
                "mConnectState:$mConnectState,currentMac:${
                    if (mac.length > 5) mac.substring(
                        mac.length - 5, mac.length
                    ) else mac
                },changeMac:${
                    if (mac.length > 5) mac.substring(
                        mac.length - 5, mac.length
                    ) else mac
                }"
            )
            return OperateFeature.OperateResult.DISCONNECTED
        }
        // Called only after the gate above; value may be null here and is passed on as given.
        return mSupportDevice.queryOperateState(code, value)
    }

    override fun disconnectCurDevice(reason: String) {
        mSupportDevice.disconnectCurDevice(reason)
    }

    override fun getOperateList(): ArrayList<Int> {
        return mSupportDevice.getOperateList()
    }

    override fun isNewNotifyAppList(): Boolean {
        return mSupportDevice.isNewNotifyAppList()
    }

    override fun getDisplayTime(): Int? {
        return mSupportDevice.getDisplayTime()
    }

    override fun sendDisplayTime(displayTime: Int) {
        mSupportDevice.sendDisplayTime(displayTime)
    }

    override fun setDeviceName(name: String) {
        mSupportDevice.setDeviceName(name)
    }

    override fun sendStepGoal(stepGoal: Int) {
        mSupportDevice.sendStepGoal(stepGoal)
    }

    override fun sendNoDisturbTime(deviceNoDisturbEntity: DeviceNoDisturbEntity) {
        mSupportDevice.sendNoDisturbTime(deviceNoDisturbEntity)
    }

    override fun syncTime() {
        mSupportDevice.syncTime()
    }

    override fun sendTimeFormat(format: Int) {
        mSupportDevice.sendTimeFormat(format)
    }

    override fun sendTemperatureFormat(format: Int) {
        mSupportDevice.sendTemperatureFormat(format)
    }

    override fun queryTimeFormat(): Int? {
        return mSupportDevice.queryTimeFormat()
    }

    override fun queryTemperatureFormat(): Int? {
        return mSupportDevice.queryTemperatureFormat()
    }

    override fun syncLanguage(lan: String) {
        mSupportDevice.syncLanguage(lan)
    }

    override fun queryBrightScreenTime(): DeviceQuickViewEntity {
        return mSupportDevice.queryBrightScreenTime()
    }

    override fun sendBrightScreenTime(deviceQuickViewEntity: DeviceQuickViewEntity) {
        mSupportDevice.sendBrightScreenTime(deviceQuickViewEntity)
    }

    override fun switchCameraView(startOrStop: Boolean) {
        mSupportDevice.switchCameraView(startOrStop)
    }

    override fun sendUserInfo(height: Float, weight: Int, sex: Int, revise: Int) {
        mSupportDevice.sendUserInfo(height, weight, sex, revise)
    }

    override fun startMeasureBloodOxygen() {
        mSupportDevice.startMeasureBloodOxygen()
    }

    override fun stopMeasureBloodOxygen() {
        mSupportDevice.stopMeasureBloodOxygen()
    }

    override fun timeChangedReClocking() {
        mSupportDevice.timeChangedReClocking()
    }

    override fun sendFutureWeather(futureWeatherBeans: MutableList<WatchFutureWeatherBean>) {
        mSupportDevice.sendFutureWeather(futureWeatherBeans)
    }

    override fun abortSendWatchDial() {
        mSupportDevice.abortSendWatchDial()
    }

    override fun isSupportSwitchDial(): Boolean {
        return mSupportDevice.isSupportSwitchDial()
    }

    override fun isDisplayBrightLightSubTitle(): Boolean {
        return mSupportDevice.isDisplayBrightLightSubTitle()
    }

    override fun isCanSetBrightScreenPeriod(): Boolean {
        return mSupportDevice.isCanSetBrightScreenPeriod()
    }

    override fun isSupportQuerySaleStatisticInfo(): Boolean {
        return mSupportDevice.isSupportQuerySaleStatisticInfo()
    }

    override fun isShowPreviewDials(): Boolean {
        return mSupportDevice.isShowPreviewDials()
    }

    override fun abortSendWatchDialBackgroundInfo() {
        mSupportDevice.abortSendWatchDialBackgroundInfo()
    }

    /**
     * Overrides the base version, which only logs, so the goals actually reach the wrapped device.
     */
    override fun sendThreeCircleGoals(step: Int, calorie: Int, exercise: Int) {
        mSupportDevice.sendThreeCircleGoals(step, calorie, exercise)
    }

    override fun musicPlayState(playState: Boolean) {
        mSupportDevice.musicPlayState(playState)
    }

    override fun abortFirmwareUpdateProgressState() {
        mSupportDevice.abortFirmwareUpdateProgressState()
    }

    override fun shareLogFiles(activity: Activity) {
        mSupportDevice.shareLogFiles(activity)
    }

    /**
     * Unlike onOperate, this is not gated on mConnectState; any connection requirement is left to
     * the wrapped device.
     */
    override fun getBattery(): DeviceBatteryEntity? {
        return mSupportDevice.getBattery()
    }

    /**
     * Forwarded with no state check, so the wrapped device handles being called while
     * disconnected.
     */
    override suspend fun asyncData(): AsyncDataState {
        return mSupportDevice.asyncData()
    }

    override suspend fun asyncTypeData(type: Int): AsyncDataState {
        return mSupportDevice.asyncTypeData(type)
    }

    override fun checkSyncDataTimeout() {
        mSupportDevice.checkSyncDataTimeout()
    }

    override suspend fun queryWatchDialLayout(): WatchDialLayoutBean? {
        return mSupportDevice.queryWatchDialLayout()
    }

    override suspend fun queryBrightScreenEntity(): DeviceQuickViewEntity {
        return mSupportDevice.queryBrightScreenEntity()
    }

    /**
     * Overrides the logging-only base version so the abort reaches the wrapped device.
     */
    override fun abortTransCustomDial() {
        mSupportDevice.abortTransCustomDial()
    }

    override fun sendDrinkWaterReminder(watchDrinkWaterBean: WatchDrinkWaterBean) {
        mSupportDevice.sendDrinkWaterReminder(watchDrinkWaterBean)
    }

    override fun queryDrinkWaterPeriod(): Int {
        return mSupportDevice.queryDrinkWaterPeriod()
    }

    override suspend fun queryDrinkWaterReminder(): WatchDrinkWaterBean {
        return mSupportDevice.queryDrinkWaterReminder()
    }

    override suspend fun sendWatchDialLayout(watchDialBean: WatchDialLayoutBean?) {
        mSupportDevice.sendWatchDialLayout(watchDialBean)
    }

    override suspend fun sendWatchDialBackgroundInfo(watchDialLayoutBean: WatchDialBackgroundBean?) {
        mSupportDevice.sendWatchDialBackgroundInfo(watchDialLayoutBean)
    }

    /**
     * An event for any other MAC resets this client to STATE_INIT rather than keeping its old
     * state. For example, a client for MAC …AA:BB that is connected and then receives
     * STATE_CONNECTED for a different MAC becomes STATE_INIT, and its next onOperate returns
     * DISCONNECTED. The event is neither forwarded to the wrapped device nor to any proxy from the
     * base map.
     */
    override fun onConnectChange(mac: String, newConectState: ConnectState) {
        mConnectState = if (this.mac == mac) newConectState else ConnectState.STATE_INIT
        Log.d(
            "$this",
            "mConnectState:${mConnectState},newConectState:${newConectState},currentMac:${if (this.mac.length > 5) this.mac.substring(
                this.mac.length - 5, this.mac.length
            ) else this.mac},changeMac:${if (mac.length > 5) mac.substring(mac.length - 5, mac.length) else mac}"
        )
    }

    /**
     * Always the constructor mac, not anything queried from the wrapped device.
     */
    override fun getMacAddress(): String {
        return mac
    }

    /**
     * Delegates, so the inherited mBigImageUrl field of this client is never read by it.
     */
    override fun getBigImageUrl(): String {
        return mSupportDevice.getBigImageUrl()
    }

    override fun getImageUrl(): String {
        return mSupportDevice.getImageUrl()
    }

    /**
     * The bitmask comes from the wrapped device; this client's own mSportFunctions default is not
     * used here.
     */
    override fun getDeviceSportFunctions(): Int {
        return mSupportDevice.getDeviceSportFunctions()
    }

    override fun getDeviceHealthFunctions(): Int {
        return mSupportDevice.getDeviceHealthFunctions()
    }

    /**
     * The client itself needs no setup; only the wrapped device is initialised.
     */
    override fun init() {
        mSupportDevice.init()
    }

    override fun sendTodayWeather(todayWeatherBean: WatchTodayWeatherBean) {
        mSupportDevice.sendTodayWeather(todayWeatherBean)
    }

    override suspend fun getInvalidPhoneNumberCharRegular(): String {
        return mSupportDevice.getInvalidPhoneNumberCharRegular()
    }

    override fun getBrandName(): String {
        return mSupportDevice.getBrandName()
    }

    override fun getDialRadius(): Float {
        return mSupportDevice.getDialRadius()
    }

    override fun isCameraWithLifecycle(): Boolean {
        return mSupportDevice.isCameraWithLifecycle()
    }

    override fun isMediaControlPlayPauseMerge(): Boolean {
        return mSupportDevice.isMediaControlPlayPauseMerge()
    }

    override fun isCircleDial(): Boolean {
        return mSupportDevice.isCircleDial()
    }

    override fun registerCameraOperationListener(listener: IDeviceCameraListener?) {
        mSupportDevice.registerCameraOperationListener(listener)
    }

    /**
     * Passed through; if the wrapped device keeps the base behaviour, this clears all listeners
     * rather than only the given one.
     */
    override fun unRegisterCameraOperationListener(iDeviceCameraListener: IDeviceCameraListener) {
        mSupportDevice.unRegisterCameraOperationListener(iDeviceCameraListener)
    }

    override fun hasNoDisturbSwitch(): Boolean {
        return mSupportDevice.hasNoDisturbSwitch()
    }

    /**
     * Uses the caller's mac, not this.mac, in the same way as disconnect.
     */
    override fun unbind(mac: String) {
        mSupportDevice.unbind(mac)
    }

    /**
     * Overrides the base version, which only logs, so the background info reaches the wrapped
     * device.
     */
    override fun sendWatchDynamicDialBackgroundInfo(watchDialLayoutBean: WatchDynamicDialBackgroundBean) {
        mSupportDevice.sendWatchDynamicDialBackgroundInfo(watchDialLayoutBean)
    }

    /**
     * Overrides the logging-only base version so the dial file and image path are sent through the
     * wrapped device.
     */
    override fun sendCustomWatchDialFile(
        watchDialLayoutBean: WatchDialLayoutBean,
        imagePath: String,
    ) {
        mSupportDevice.sendCustomWatchDialFile(watchDialLayoutBean, imagePath)
    }
}

/*
 * Stands in for a device whose product id this app version cannot drive, so callers can keep
 * treating it as an AbsHealthDevice. It keeps only the pid, name and optional support version
 * passed in. Sync calls report that no device is connected, and connect, disconnect and
 * disconnectCurDevice log a warning that names mPid. connect also returns STATE_NOT_SUPPORT. Most
 * other methods do nothing or return fixed defaults such as false, 0, an empty string, an empty
 * list or null. No method here changes the state the class holds.
 */
package com.transsion.healthlife.devicemanager.device

import android.app.Activity

import androidx.annotation.Keep

import com.transsion.common.utils.LogUtil
import com.transsion.spi.device.IDeviceCameraListener
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import com.transsion.spi.devicemanager.device.AbsHealthDevice
import com.transsion.spi.devicemanager.device.AsyncDataState
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.OperateFeature
import com.transsion.spi.devicemanager.device.watch.WatchDialBackgroundBean
import com.transsion.spi.devicemanager.device.watch.WatchDialLayoutBean
import com.transsion.spi.devicemanager.device.watch.WatchDrinkWaterBean
import com.transsion.spi.devicemanager.device.watch.WatchFutureWeatherBean
import com.transsion.spi.devicemanager.device.watch.WatchTodayWeatherBean

/**
 * 对于未支持的设备（当前App版本未支持）
 */
@Keep
class UnSupportDevice(
    private val mPid: String,
    private val mDeviceName: String,
    private val mSupportVersion: String = ""
) : AbsHealthDevice() {
    private val TAG = "UnSupportDevice"

    /**
     * Reports that no device is connected, so a caller starting a sync stops without trying to
     * reach hardware.
     */
    override suspend fun asyncData(): AsyncDataState = AsyncDataState.STATE_ASYNC_NO_CONNECTED_DEVICE

    /**
     * Any type value gets the same answer as a full sync.
     */
    override suspend fun asyncTypeData(type: Int): AsyncDataState =
        AsyncDataState.STATE_ASYNC_NO_CONNECTED_DEVICE

    override fun init() {

    }

    /**
     * Refuses every connection whatever mac and reason are. The warning carries mPid so the log
     * shows which product id is unsupported, and it tells the user to update the app from Google
     * Play.
     */
    override fun connect(mac: String, reason: String): ConnectState {
        LogUtil.warn("当前版本不支持该设备:$mPid,请前往GooglePlay更新APP版本")
        return ConnectState.STATE_NOT_SUPPORT
    }

    override fun unbind(mac: String) {

    }

    /**
     * Nothing is ever connected, so there is nothing to disconnect. The call only logs the same
     * unsupported-device warning.
     */
    override fun disconnect(mac: String, reason: String) {
        LogUtil.warn("当前版本不支持该设备:$mPid,请前往GooglePlay更新APP版本")
    }

    override fun disconnectCurDevice(reason: String) {
        LogUtil.warn("当前版本不支持该设备:$mPid,请前往GooglePlay更新APP版本")
    }

    /**
     * Returns the fixed value -1 for every instance.
     */
    override fun getDeviceType(): Int {
        return -1
    }

    override fun getPid(): String {
        return mPid
    }

    override fun getBattery(): DeviceBatteryEntity {
        // A new placeholder battery entity with an empty string, 0 and false is built on each
        // call.
        return DeviceBatteryEntity("", 0, false)
    }

    override fun syncTime() {

    }

    override fun getDeviceName(): String {
        return mDeviceName
    }

    override fun getImageRes(): Int {
        return 0
    }

    /**
     * No MAC is returned because this device never connects.
     */
    override fun getMacAddress(): String = ""

    override fun getBigImageUrl(): String {
        return mBigImageUrl
    }

    override fun getImageUrl(): String {
        return mImageUrl
    }

    override fun getDeviceSportFunctions(): Int {
        return mSportFunctions
    }

    override fun getDeviceHealthFunctions(): Int {
        return mHealthFunctions
    }

    /**
     * Empty when the constructor was called without a support version.
     */
    override fun getSupportVersion(): String {
        return mSupportVersion
    }

    override fun hasNoDisturbSwitch(): Boolean {
        return false
    }

    override fun isSupportSwitchDial(): Boolean {
        return false
    }

    override fun isCircleDial(): Boolean {
        return false
    }

    override fun isMediaControlPlayPauseMerge(): Boolean {
        return false
    }

    override fun isDisplayBrightLightSubTitle(): Boolean = false

    override fun isNewNotifyAppList(): Boolean = false

    override fun isSupportQuerySaleStatisticInfo(): Boolean = false

    override fun isCanSetBrightScreenPeriod(): Boolean = false

    override fun isShowPreviewDials(): Boolean {
        return false
    }

    override fun getDialRadius(): Float {
        return 0F
    }

    /**
     * Any operate code and value give FAIL. The result is never null, even though the return type
     * allows it.
     */
    override fun onOperate(operate: Int, value: Pair<Any, Any>): OperateFeature.OperateResult? {
        return OperateFeature.OperateResult.FAIL
    }

    /**
     * Every query gives an empty string rather than null.
     */
    override suspend fun queryOperateState(operate: Int, value: Pair<Any, Any>?): Any? {
        return ""
    }

    /**
     * Returns 0 rather than null, so callers that check for null still get a value.
     */
    override fun queryTimeFormat(): Int? {
        return 0
    }

    override fun queryTemperatureFormat(): Int? {
        return 0
    }

    override fun sendTimeFormat(timeFormatType: Int) {

    }

    override fun sendTemperatureFormat(temperatureFormatType: Int) {

    }

    override fun sendUserInfo(weight: Float, age: Int, sex: Int, stepLength: Int) {

    }

    override fun sendStepGoal(goal: Int) {

    }

    override fun setDeviceName(name: String) {

    }

    override fun sendTodayWeather(todayWeatherBean: WatchTodayWeatherBean) {

    }

    override fun sendFutureWeather(futureWeatherBeans: List<WatchFutureWeatherBean>) {

    }

    /**
     * Returns null because there is no reminder to read.
     */
    override suspend fun queryDrinkWaterReminder(): WatchDrinkWaterBean? = null

    override fun sendDrinkWaterReminder(watchDrinkWaterBean: WatchDrinkWaterBean) {

    }

    override fun timeChangedReClocking() {

    }

    override suspend fun queryBrightScreenEntity(): DeviceQuickViewEntity? = null

    override fun queryBrightScreenTime(): DeviceQuickViewEntity? = null

    /**
     * Returns a fixed 5, while the related quick-view queries above return null.
     */
    override fun getDisplayTime(): Int? = 5

    override fun sendBrightScreenTime(deviceQuickViewEntity: DeviceQuickViewEntity) {

    }

    override fun sendDisplayTime(displayTime: Int) {

    }

    override fun startMeasureBloodOxygen() {

    }

    override fun stopMeasureBloodOxygen() {

    }

    override suspend fun queryWatchDialLayout(): WatchDialLayoutBean? = null

    override suspend fun sendWatchDialLayout(bean: WatchDialLayoutBean) {

    }

    override suspend fun sendWatchDialBackgroundInfo(bean: WatchDialBackgroundBean) {

    }

    override fun abortSendWatchDial() {

    }

    override fun abortSendWatchDialBackgroundInfo() {

    }

    override fun abortFirmwareUpdateProgressState() {

    }

    override fun sendNoDisturbTime(deviceNoDisturbEntity: DeviceNoDisturbEntity) {

    }

    override fun switchCameraView(open: Boolean) {

    }

    override fun registerCameraOperationListener(listener: IDeviceCameraListener?) {

    }

    override fun musicPlayState(play: Boolean) {

    }

    /**
     * An empty string is returned for every call.
     */
    override suspend fun getInvalidPhoneNumberCharRegular(): String {
        return ""
    }

    /**
     * Builds a new empty list on each call, so a caller that adds to it does not affect later
     * calls.
     */
    override fun getOperateList(): ArrayList<Int> {
        return arrayListOf()
    }

    override fun checkSyncDataTimeout() {

    }

    override fun shareLogFiles(activity: Activity) {

    }

    /**
     * Always 0.
     */
    override fun queryDrinkWaterPeriod(): Int = 0
    /**
     * The language value is ignored.
     */
    override fun syncLanguage(lan: String) {
    }
}

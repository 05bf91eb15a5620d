/*
 * Wraps another AbsHealthDevice and forwards calls to it, so a SupportDevice can stand wherever an
 * AbsHealthDevice is expected while the wrapped instance does the work. Arguments pass through
 * unchanged, and results, nulls and exceptions come back unchanged from the wrapped device. Only
 * the two image-URL getters answer from mImageUrl and mBigImageUrl instead of asking the wrapped
 * device. The wrapper adds no state or call order of its own.
 */
package com.transsion.healthlife.devicemanager.device

import android.app.Activity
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
import com.transsion.spi.devicemanager.device.watch.WatchDynamicDialBackgroundBean
import com.transsion.spi.devicemanager.device.watch.WatchFutureWeatherBean
import com.transsion.spi.devicemanager.device.watch.WatchTodayWeatherBean

/**
 * The wrapped device is fixed at construction and public, so code may also call it directly and
 * reach the same object. Any AbsHealthDevice member not overridden below runs against the
 * wrapper's own inherited implementation.
 */
class SupportDevice(val mLocalSupportAbsHealthDevice: AbsHealthDevice) : AbsHealthDevice() {
    /**
     * Only the wrapped device is initialised; super.init() is not called.
     */
    override fun init() {
        mLocalSupportAbsHealthDevice.init()
    }

    override fun getDeviceType(): Int {
        return mLocalSupportAbsHealthDevice.getDeviceType()
    }

    override fun getMacAddress(): String {
        return mLocalSupportAbsHealthDevice.getMacAddress()
    }

    override fun getPid(): String {
        return mLocalSupportAbsHealthDevice.getPid()
    }

    override fun getDeviceName(): String {
        return mLocalSupportAbsHealthDevice.getDeviceName()
    }

    override fun setDeviceName(name: String) {
        mLocalSupportAbsHealthDevice.setDeviceName(name)
    }

    override fun getImageRes(): Int {
        return mLocalSupportAbsHealthDevice.getImageRes()
    }

    /**
     * Unlike the getters around it, this reads mImageUrl in the wrapper's own scope rather than
     * asking the wrapped device.
     */
    override fun getImageUrl(): String {
        return mImageUrl
    }

    /**
     * Same as getImageUrl: mBigImageUrl is read here, not fetched through the wrapped device.
     */
    override fun getBigImageUrl(): String {
        return mBigImageUrl
    }

    /**
     * The ConnectState comes from the wrapped device as is; mac and reason are not checked or
     * altered here.
     */
    override fun connect(mac: String, reason: String): ConnectState {
        return mLocalSupportAbsHealthDevice.connect(mac, reason)
    }

    override fun syncLanguage(lan: String) {
        mLocalSupportAbsHealthDevice.syncLanguage(lan)
    }

    override fun isShowPreviewDials(): Boolean {
        return mLocalSupportAbsHealthDevice.isShowPreviewDials()
    }

    /**
     * Suspends for as long as the wrapped call does; a null bean is passed on, so null handling
     * belongs to the wrapped device.
     */
    override suspend fun sendWatchDialLayout(bean: WatchDialLayoutBean?) {
        mLocalSupportAbsHealthDevice.sendWatchDialLayout(bean)
    }

    override suspend fun sendWatchDialBackgroundInfo(bean: WatchDialBackgroundBean?) {
        mLocalSupportAbsHealthDevice.sendWatchDialBackgroundInfo(bean)
    }

    override suspend fun queryWatchDialLayout(): WatchDialLayoutBean? {
        return mLocalSupportAbsHealthDevice.queryWatchDialLayout()
    }

    /**
     * Whether an in-flight transfer started by sendWatchDialBackgroundInfo stops is decided by the
     * wrapped device.
     */
    override fun abortSendWatchDialBackgroundInfo() {
        mLocalSupportAbsHealthDevice.abortSendWatchDialBackgroundInfo()
    }

    /**
     * Not a suspend function, unlike the static background sender, so it returns as soon as the
     * wrapped call returns.
     */
    override fun sendWatchDynamicDialBackgroundInfo(watchDialLayoutBean: WatchDynamicDialBackgroundBean) {
        mLocalSupportAbsHealthDevice.sendWatchDynamicDialBackgroundInfo(watchDialLayoutBean)
    }

    /**
     * The wrapper keeps no connection flag, so there is nothing to reset here on disconnect.
     */
    override fun disconnect(mac: String, reason: String) {
        mLocalSupportAbsHealthDevice.disconnect(mac, reason)
    }

    override fun syncTime() {
        mLocalSupportAbsHealthDevice.syncTime()
    }

    override fun unbind(mac: String) {
        mLocalSupportAbsHealthDevice.unbind(mac)
    }

    /**
     * The Int values are returned as reported, with no mapping.
     */
    override fun getDeviceHealthFunctions(): Int {
        return mLocalSupportAbsHealthDevice.getDeviceHealthFunctions()
    }

    override fun getDeviceSportFunctions(): Int {
        return mLocalSupportAbsHealthDevice.getDeviceSportFunctions()
    }

    override fun sendStepGoal(goal: Int) {
        mLocalSupportAbsHealthDevice.sendStepGoal(goal)
    }

    /**
     * Height, weight, sex and age are not range-checked here; they go to the wrapped device as
     * given.
     */
    override fun sendUserInfo(height: Float, weight: Int, sex: Int, age: Int) {
        mLocalSupportAbsHealthDevice.sendUserInfo(height, weight, sex, age)
    }

    override fun sendNoDisturbTime(deviceNoDisturbEntity: DeviceNoDisturbEntity) {
        mLocalSupportAbsHealthDevice.sendNoDisturbTime(deviceNoDisturbEntity)
    }

    /**
     * Both sync calls suspend on the wrapped device and hand back its AsyncDataState unchanged.
     */
    override suspend fun asyncData(): AsyncDataState {
        return mLocalSupportAbsHealthDevice.asyncData()
    }

    override suspend fun asyncTypeData(type: Int): AsyncDataState {
        return mLocalSupportAbsHealthDevice.asyncTypeData(type)
    }

    override suspend fun queryDrinkWaterReminder(): WatchDrinkWaterBean? {
        return mLocalSupportAbsHealthDevice.queryDrinkWaterReminder()
    }

    override fun sendDrinkWaterReminder(watchDrinkWaterBean: WatchDrinkWaterBean) {
        mLocalSupportAbsHealthDevice.sendDrinkWaterReminder(watchDrinkWaterBean)
    }

    override fun getSupportVersion(): String? {
        return mLocalSupportAbsHealthDevice.getSupportVersion()
    }

    override fun hasNoDisturbSwitch(): Boolean {
        return mLocalSupportAbsHealthDevice.hasNoDisturbSwitch()
    }

    override fun startMeasureBloodOxygen() {
        mLocalSupportAbsHealthDevice.startMeasureBloodOxygen()
    }

    override fun stopMeasureBloodOxygen() {
        mLocalSupportAbsHealthDevice.stopMeasureBloodOxygen()
    }

    /**
     * Int queries here and below are returned without defaults, so a null from the wrapped device
     * reaches the caller.
     */
    override fun queryDrinkWaterPeriod(): Int {
        return mLocalSupportAbsHealthDevice.queryDrinkWaterPeriod()
    }

    override fun getDisplayTime(): Int? {
        return mLocalSupportAbsHealthDevice.getDisplayTime()
    }

    override fun sendDisplayTime(seconds: Int) {
        mLocalSupportAbsHealthDevice.sendDisplayTime(seconds)
    }

    override fun isCanSetBrightScreenPeriod(): Boolean {
        return mLocalSupportAbsHealthDevice.isCanSetBrightScreenPeriod()
    }

    /**
     * This and queryBrightScreenEntity each forward to their own counterpart; the wrapper does not
     * route one through the other.
     */
    override fun queryBrightScreenTime(): DeviceQuickViewEntity? {
        return mLocalSupportAbsHealthDevice.queryBrightScreenTime()
    }

    override suspend fun queryBrightScreenEntity(): DeviceQuickViewEntity? {
        return mLocalSupportAbsHealthDevice.queryBrightScreenEntity()
    }

    override fun sendBrightScreenTime(deviceQuickViewEntity: DeviceQuickViewEntity) {
        mLocalSupportAbsHealthDevice.sendBrightScreenTime(deviceQuickViewEntity)
    }

    /**
     * The wrapper keeps no listener list, so registration state lives only in the wrapped device;
     * a null listener is forwarded too.
     */
    override fun registerCameraOperationListener(listener: IDeviceCameraListener?) {
        mLocalSupportAbsHealthDevice.registerCameraOperationListener(listener)
    }

    override fun switchCameraView(openOrClose: Boolean) {
        mLocalSupportAbsHealthDevice.switchCameraView(openOrClose)
    }

    /**
     * Takes a non-null listener while register accepts null; the wrapper adds no mapping between
     * the two.
     */
    override fun unRegisterCameraOperationListener(iDeviceCameraListener: IDeviceCameraListener) {
        mLocalSupportAbsHealthDevice.unRegisterCameraOperationListener(iDeviceCameraListener)
    }

    override fun timeChangedReClocking() {
        mLocalSupportAbsHealthDevice.timeChangedReClocking()
    }

    override fun queryTemperatureFormat(): Int? {
        return mLocalSupportAbsHealthDevice.queryTemperatureFormat()
    }

    override fun queryTimeFormat(): Int? {
        return mLocalSupportAbsHealthDevice.queryTimeFormat()
    }

    /**
     * The goals go over in the order move, exercise, stand, matching the wrapped call's parameter
     * order.
     */
    override fun sendThreeCircleGoals(
        moveValues: Int,
        exerciseValues: Int,
        standValues: Int
    ) {
        mLocalSupportAbsHealthDevice.sendThreeCircleGoals(moveValues, exerciseValues, standValues)
    }

    override fun sendTemperatureFormat(format: Int) {
        mLocalSupportAbsHealthDevice.sendTemperatureFormat(format)
    }

    override fun sendTimeFormat(format: Int) {
        mLocalSupportAbsHealthDevice.sendTimeFormat(format)
    }

    /**
     * Battery state is not cached; each call asks the wrapped device again.
     */
    override fun getBattery(): DeviceBatteryEntity? {
        return mLocalSupportAbsHealthDevice.getBattery()
    }

    override fun abortFirmwareUpdateProgressState() {
        mLocalSupportAbsHealthDevice.abortFirmwareUpdateProgressState()
    }

    override fun checkSyncDataTimeout() {
        mLocalSupportAbsHealthDevice.checkSyncDataTimeout()
    }

    override fun abortSendWatchDial() {
        mLocalSupportAbsHealthDevice.abortSendWatchDial()
    }

    override fun abortTransCustomDial() {
        mLocalSupportAbsHealthDevice.abortTransCustomDial()
    }

    override fun sendCustomWatchDialFile(watchDialLayoutBean: WatchDialLayoutBean, imagePath: String) {
        mLocalSupportAbsHealthDevice.sendCustomWatchDialFile(watchDialLayoutBean, imagePath)
    }

    override fun musicPlayState(isPlaying: Boolean) {
        mLocalSupportAbsHealthDevice.musicPlayState(isPlaying)
    }

    override fun isCircleDial(): Boolean {
        return mLocalSupportAbsHealthDevice.isCircleDial()
    }

    /**
     * The type code and Pair are forwarded without inspection; a null result from the wrapped
     * device is returned as null.
     */
    override fun onOperate(type: Int, value: Pair<Any, Any>): OperateFeature.OperateResult? {
        return mLocalSupportAbsHealthDevice.onOperate(type,value)
    }

    override fun isSupportQuerySaleStatisticInfo(): Boolean {
        return mLocalSupportAbsHealthDevice.isSupportQuerySaleStatisticInfo()
    }

    /**
     * Suspending query alongside onOperate; here the Pair itself may be null and is passed on.
     */
    override suspend fun queryOperateState(type: Int, value: Pair<Any, Any>?): Any? {
        return mLocalSupportAbsHealthDevice.queryOperateState(type,value)
    }

    override fun isDisplayBrightLightSubTitle(): Boolean {
        return mLocalSupportAbsHealthDevice.isDisplayBrightLightSubTitle()
    }

    override fun disconnectCurDevice(reason: String) {
        mLocalSupportAbsHealthDevice.disconnectCurDevice(reason)
    }

    /**
     * The wrapper does not copy the list; the wrapped device gets the same object the caller
     * passed.
     */
    override fun sendFutureWeather(futureWeatherBeans: MutableList<WatchFutureWeatherBean>) {
        mLocalSupportAbsHealthDevice.sendFutureWeather(futureWeatherBeans)
    }

    override fun sendTodayWeather(todayWeatherBean: WatchTodayWeatherBean) {
        mLocalSupportAbsHealthDevice.sendTodayWeather(todayWeatherBean)
    }

    /**
     * The Activity is forwarded as given; the wrapper keeps no reference to it after the call.
     */
    override fun shareLogFiles(activity: Activity) {
        mLocalSupportAbsHealthDevice.shareLogFiles(activity)
    }

    override fun isMediaControlPlayPauseMerge(): Boolean {
        return mLocalSupportAbsHealthDevice.isMediaControlPlayPauseMerge()
    }

    override fun isNewNotifyAppList(): Boolean {
        return mLocalSupportAbsHealthDevice.isNewNotifyAppList()
    }

    /**
     * The returned ArrayList is whatever the wrapped device returns; no copy is made here.
     */
    override fun getOperateList(): ArrayList<Int> {
        return mLocalSupportAbsHealthDevice.getOperateList()
    }

    override fun getDialRadius(): Float {
        return mLocalSupportAbsHealthDevice.getDialRadius()
    }

    /**
     * Suspends on the wrapped device; the returned pattern string, or null, is not compiled or
     * checked here.
     */
    override suspend fun getInvalidPhoneNumberCharRegular(): String? {
        return mLocalSupportAbsHealthDevice.getInvalidPhoneNumberCharRegular()
    }

    /**
     * Like the other capability flags, this is read from the wrapped device on every call and
     * never stored.
     */
    override fun isSupportSwitchDial(): Boolean {
        return mLocalSupportAbsHealthDevice.isSupportSwitchDial()
    }
}

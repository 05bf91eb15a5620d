/*
 * Declares the contract a phone app uses to drive one wearable: connecting by MAC address, pushing
 * settings, messages, weather, contacts and files to the watch, and reading settings and health
 * data back. Queries come in two kinds: some return their value directly, such as
 * queryFirmwareVersion or queryDrinkWaterInfo. Others return Unit, such as queryHistorySports or
 * queryDeviceBattery, and the interface gives them no return path other than the listeners
 * registered through the matching set…Listener methods. Members with bodies are optional for
 * implementers and fall back to empty, zero, false, null or no-op results. Most listener setters
 * take a nullable listener, so passing null can clear one, but a few take a non-null listener and
 * cannot be cleared that way.
 */
package com.transsion.wearablelinksdk

import com.transsion.wearablelinksdk.bean.GoalType
import com.transsion.wearablelinksdk.bean.Menstrual3ElementsBean
import com.transsion.wearablelinksdk.bean.OnTransDialBackgroundListener
import com.transsion.wearablelinksdk.bean.SalesStatisticsBean
import com.transsion.wearablelinksdk.bean.SosContactBean
import com.transsion.wearablelinksdk.bean.TemperatureFormat
import com.transsion.wearablelinksdk.bean.TimeFormat
import com.transsion.wearablelinksdk.bean.VolumeAction
import com.transsion.wearablelinksdk.bean.WatchAlarmBean
import com.transsion.wearablelinksdk.bean.WatchBrightScreenPeriodBean
import com.transsion.wearablelinksdk.bean.WatchCallInfoBean
import com.transsion.wearablelinksdk.bean.WatchContactBean
import com.transsion.wearablelinksdk.bean.WatchDialBackgroundBean
import com.transsion.wearablelinksdk.bean.WatchDialBean
import com.transsion.wearablelinksdk.bean.WatchDialLayoutBean
import com.transsion.wearablelinksdk.bean.WatchDoNotDisturbBean
import com.transsion.wearablelinksdk.bean.WatchDrinkWaterBean
import com.transsion.wearablelinksdk.bean.WatchDynamicDialBackgroundBean
import com.transsion.wearablelinksdk.bean.WatchElectronCardBean
import com.transsion.wearablelinksdk.bean.WatchElectronCardInfoBean
import com.transsion.wearablelinksdk.bean.WatchFutureWeatherBean
import com.transsion.wearablelinksdk.bean.WatchPushMessageBean
import com.transsion.wearablelinksdk.bean.WatchSedentaryBean
import com.transsion.wearablelinksdk.bean.WatchTodayWeatherBean
import com.transsion.wearablelinksdk.listener.OnAlarmChangedListener
import com.transsion.wearablelinksdk.listener.OnBatterySavingListener
import com.transsion.wearablelinksdk.listener.OnBloodOxygenChangeListener
import com.transsion.wearablelinksdk.listener.OnBrightScreenTimeListener
import com.transsion.wearablelinksdk.listener.OnCallOperationListener
import com.transsion.wearablelinksdk.listener.OnConnectionStateListener
import com.transsion.wearablelinksdk.listener.OnContactsListener
import com.transsion.wearablelinksdk.listener.OnFirmwareUpgradeListener
import com.transsion.wearablelinksdk.listener.OnGoalsListener
import com.transsion.wearablelinksdk.listener.OnHeartRateChangeListener
import com.transsion.wearablelinksdk.listener.OnMediaControlActionListener
import com.transsion.wearablelinksdk.listener.OnMusicFileTransListener
import com.transsion.wearablelinksdk.listener.OnQuickReplyMessageListener
import com.transsion.wearablelinksdk.listener.OnSleepChangeListener
import com.transsion.wearablelinksdk.listener.OnSportDataListener
import com.transsion.wearablelinksdk.listener.OnWatchBatteryChangeListener
import com.transsion.wearablelinksdk.listener.OnWatchCameraListener
import com.transsion.wearablelinksdk.listener.OnWatchDialSwitchListener
import com.transsion.wearablelinksdk.listener.OnWatchFaceTransListener
import com.transsion.wearablelinksdk.listener.OnWatchFindPhoneListener
import com.transsion.wearablelinksdk.listener.OnWatchStepChangeListener
import com.transsion.wearablelinksdk.listener.OnWatchStepsDataListener
import java.io.File
import java.util.Date

/**
 * An implementation must supply every member without a body, while members with a body may be left
 * alone; callers therefore cannot tell an unsupported feature from a real empty or false answer
 * unless they check a capability method such as isSupportSos or isSupportMenstrual first.
 */
interface ITransHealthDevice {

    /**
     * 软件SDK版本号查询
     */
    fun querySoftSdkVersionInfo(): String {
        // Implementations that do not override this report an empty string, so callers should
        // treat that as no version reported rather than try to parse it.
        return ""
    }

    /**
     * 注册连接状态监听器
     */
    fun setOnConnectionStateListener(listener: OnConnectionStateListener?)

    /**
     * 获取设备固件版本
     */
    fun queryFirmwareVersion(): Triple<Int, String, String>

    /**
     * 连接设备
     */
    fun connect(macAddress: String)

    /**
     * 断开设备连接
     */
    fun disconnect()

    /**
     * 移除与设备的配对
     */
    fun removeBond() {
    }

    /**
     * 设置运动数据监听器
     */
    fun setSportDataListener(listener: OnSportDataListener?)

    /**
     * 历史运动数据请求
     */
    fun queryHistorySports()

    /**
     * 发送同步本地语言给手表
     */
    fun syncLanguage()

    /**
     * 发送同步时间给手表
     */
    fun syncTime()

    /**
     * 发送步数目标
     */
    fun sendStepGoal(stepGoal: Int)

    /**
     * 查询最大消息数量
     */
    fun queryMaxMessagesCount(): Int {
        // A non-overriding implementation reports zero, which a caller cannot tell apart from a
        // device that genuinely allows no messages.
        return 0
    }

    /**
     * 向可穿戴设备发送消息通知
     */
    fun sendPushMessageInfo(msg: WatchPushMessageBean)

    /**
     * 发送手机音量调节
     */
    fun sendPhoneVolume(action: VolumeAction, force: Int)

    /**
     * 寻找设备
     */

    fun findDevice()

    /**
     * 通知手表退出查找手机
     */
    fun sendWatchExitFindPhone()

    /**
     * 来电通知
     */
    fun sendCallInfo(call: WatchCallInfoBean)

    /**
     * 发送媒体控制动作
     */
    fun sendMediaControlAction(action: Int)

    /**
     * 查询当前选中的表盘信息
     */
    fun querySelectedDialInfo(): WatchDialBean?

    /**
     * 查询设备电量
     */
    fun queryDeviceBattery()

    /**
     * 查询喝水提醒信息
     */
    fun queryDrinkWaterInfo(): WatchDrinkWaterBean

    /**
     * 发送喝水提醒信息
     */
    fun sendDrinkWaterInfo(drinkWater: WatchDrinkWaterBean)

    /**
     * 查询手表联系人数量
     */
    fun queryWatchContactsNumber(): Int

    /**
     * 发送联系人到手表
     */
    fun sendWatchContacts(contacts: List<WatchContactBean>)

    /**
     * 查询表盘布局
     */
    fun queryWatchDialLayout(): WatchDialLayoutBean

    /**
     * 发送表盘布局
     */
    fun sendWatchDialLayout(watchDialLayoutBean: WatchDialLayoutBean) {}

    /**
     * 取消自定义表盘传输
     */
    fun sendAbortTransCustomDial()

    /**
     * 发送自定义表盘文件
     */
    fun sendCustomWatchDialFile(
        layoutBean: WatchDialLayoutBean, filePath: String,
        listener: OnWatchFaceTransListener
    )

    /**
     * 查询SOS联系人
     */
    fun querySosContact(): SosContactBean

    /**
     * 发送SOS联系人
     */
    fun sendSosContact(sos: SosContactBean)

    /**
     * 查询亮屏时长
     */
    fun queryBrightScreenTime(): Int

    /**
     * 发送亮屏时长
     */
    fun sendBrightScreenTime(time: Int)

    /**
     * 查询亮屏时间段
     */
    fun queryBrightScreenPeriod(): WatchBrightScreenPeriodBean

    /**
     * 发送亮屏时间段
     */
    fun sendBrightScreenPeriod(period: WatchBrightScreenPeriodBean)

    /**
     * 查询亮屏开关状态
     */
    fun queryBrightScreenSwitchState(): Boolean

    /**
     * 发送亮屏开关状态
     */
    fun sendBrightScreenSwitchState(open: Boolean)

    /**
     * 发送今日天气
     */
    fun sendTodayWeatherInfo(weatherData: WatchTodayWeatherBean)

    /**
     * 未来天气预报
     */
    fun sendFutureWeatherInfo(weatherDataList: List<WatchFutureWeatherBean>)

    /**
     * 设置闹钟变化监听器
     */
    fun setAlarmChangeListener(listener: OnAlarmChangedListener?)

    /**
     * 查询闹钟信息
     */
    fun queryAlarmsInfo(): List<WatchAlarmBean>

    /**
     * 发送闹钟信息
     */
    fun sendAlarmsInfo(vararg alarmBean: WatchAlarmBean)

    /**
     * 删除闹钟
     */
    fun deleteAlarm(vararg alarmBean: WatchAlarmBean)

    /**
     * 设置联系人同步监听器
     */
    fun setContactListener(listener: OnContactsListener?)

    /**
     * 设置来电操作监听器
     */
    fun setOnCallOperationListener(listener: OnCallOperationListener?)

    /**
     * 设置心率变化监听器
     */
    fun setOnHeartRateChangeListener(listener: OnHeartRateChangeListener?)

    /**
     * 开始测量血氧
     */
    fun startMeasureBloodOxygen()

    /**
     * 停止测量血氧
     */
    fun stopMeasureBloodOxygen()

    /**
     * 设置亮屏时长监听器
     */
    fun setBrightScreenTimeListener(listener: OnBrightScreenTimeListener) {}

    /**
     * 设置省电模式监听器
     */
    fun setBatterySavingListener(listener: OnBatterySavingListener) {}

    /**
     * 设置目标监听器
     */
    fun setOnGoalsListener(onThreeCircleGoalListener: OnGoalsListener) {}
    /**
     * Returns Unit, so the goal value can only come back through a callback; setOnGoalsListener is
     * the only goal-related listener on this interface, and by default both this call and the
     * setter do nothing.
     */
    fun queryWatchGoal(type: GoalType) {}
    /**
     * The meaning and range of value depend on the GoalType passed; no check is made at this
     * level, and the default body ignores both arguments.
     */
    fun sendWatchGoal(type: GoalType, value: Int) {}

    /**
     * 设置手表查找手机监听器
     */
    fun setWatchFindPhoneListener(listener: OnWatchFindPhoneListener?)

    /**
     * 设置手表相机监听器
     */
    fun setOnWatchCameraListener(listener: OnWatchCameraListener?)

    /**
     * 通知手表进入或退出相机
     */
    fun sendWatchEnterCamera(open: Boolean)

    /**
     * 设置表盘切换监听器
     */
    fun setWatchDialSwitchListener(listener: OnWatchDialSwitchListener?)

    /**
     * 设置步数数据监听器
     */
    fun setWatchStepsDataListener(listener: OnWatchStepsDataListener?)

    /**
     * 查询历史步数数据
     */
    fun queryHistoryStepsData()

    /**
     * 查询今日步数数据
     */
    fun queryTodayStepsData()

    //---------------------睡眠

    /**
     * 设置可穿戴睡眠数据的侦听器
     */
    fun setSleepChangeListener(listener: OnSleepChangeListener?)

    /**
     * 获取有关可穿戴设备睡眠数据的历史信息
     */
    fun queryHistorySleepData()

    /**
     * 获取穿戴设备的睡眠数据
     */
    fun queryTodaySleepData()

    //---------------------血氧

    /**
     * 设置可穿戴型血氧数据监听器
     */
    fun setBloodOxygenChangeListener(listener: OnBloodOxygenChangeListener?)

    /**
     * 获取可穿戴设备的历史血氧数据
     */
    fun queryHistoryBloodOxygen()

    //---------------------心率

    /**
     * 获取可穿戴设备上的历史心率数据
     */
    fun queryHistoryHeartRateData()

    /**
     * 查询指定日期的心率数据
     */
    fun queryHeartRateData(date: Date)

    //---------------------额外的APP控制功能

    /**
     * 向可穿戴设备设置固件升级的侦听器
     */
    fun setOnFirmwareUpgradeListener(listener: OnFirmwareUpgradeListener?)

    /**
     * 开始固件升级
     */
    fun sendStartFirmwareUpgrade()

    /**
     * 取消固件升级
     */
    fun sendAbortFirmwareUpgrade()

    /**
     * 查询勿扰信息
     */
    fun queryDoNotDisturbInfo(): WatchDoNotDisturbBean

    /**
     * 发送勿扰信息
     */
    fun sendDoNotDisturbInfo(doNotDisturbInfo: WatchDoNotDisturbBean)

    /**
     * 查询久坐提醒信息
     */
    fun querySedentaryInfo(): WatchSedentaryBean

    /**
     * 发送久坐提醒信息
     */
    fun sendSedentaryInfo(sedentaryInfo: WatchSedentaryBean)

    /**
     * 查询时间格式
     */
    fun queryTimeFormat(): TimeFormat

    /**
     * 发送时间格式
     */
    fun sendTimeFormat(format: TimeFormat)

    /**
     * 查询温度格式
     */
    fun queryTemperatureFormat(): TemperatureFormat

    /**
     * 发送可穿戴设备温度格式
     */
    fun sendTemperatureFormat(format: TemperatureFormat)

    /**
     * 发送24小时心率开关状态
     */
    fun send24hHeartRateSwitchState(open: Boolean)

    /**
     * 查询24小时心率开关状态
     */
    fun query24hHeartRateSwitchState(): Boolean

    /**
     * 查询电子卡片信息
     */
    fun queryElectronCard(): WatchElectronCardInfoBean

    /**
     * 发送表盘bin文件
     */
    fun sendDialBinFile(bin: File, listener: OnWatchFaceTransListener)

    /**
     * 发送电子卡片
     */
    fun sendElectronicCard(watchElectronCard: WatchElectronCardBean) {}

    /**
     * 删除电子卡片
     */
    fun sendRemoveElectronCard(id: Int) {}

    /**
     * 发送电子卡片排序
     */
    fun sendSortElectronicCards(idList: List<Int>) {}

    /**
     * 设置是否显示快捷回复入口
     */
    fun sendShowQuickReplyEntrance(show: Boolean) {}

    /**
     * 取消表盘bin文件传输
     */
    fun sendAbortDialBinFile()

    /**
     * 发送表盘背景
     */
    fun sendWatchDialBackground(
        watchDialLayoutBean: WatchDialBackgroundBean,
        onTransListener: OnTransDialBackgroundListener
    ) {
    }

    /**
     * 取消表盘背景传输
     */
    fun sendAbortWatchDialBackground() {}

    /**
     * 发送动态表盘背景
     */
    fun sendWatchDynamicDialBackground(
        dynamicDialBean: WatchDynamicDialBackgroundBean,
        onTransListener: OnTransDialBackgroundListener
    ) {
    }

    /**
     * 手表是否支持SOS
     */
    fun isSupportSos(): Boolean

    /**
     * 手表是否支持姨妈
     */
    fun isSupportMenstrual(): Boolean {
        // Defaults to false, matching the menstrual methods below, which by default return null or
        // an empty list or do nothing; callers can check this before using them.
        return false
    }

    /**
     * Nullable result: null is both the default and a possible answer when no data exists, so
     * callers must handle it before reading the bean's fields.
     */
    fun queryMenstrual3Elements(): Menstrual3ElementsBean? {
        return null
    }

    /**
     * The last three arguments match the Menstrual3ElementsBean fields returned by
     * queryMenstrual3Elements in type and order, a Long start followed by two Int day counts;
     * accountOfLogin has no counterpart in that bean.
     */
    fun sendMenstrual3Elements(accountOfLogin: String, menstrual: Long, length: Int, cycle: Int) {}

    /**
     * The date is a plain String, so the interface imposes no format; start and end are separate
     * calls, and nothing here enforces their order or checks that the end comes after the start.
     */
    fun sendMenstrualStartDay(date: String) {}

    fun sendMenstrualEndDay(date: String) {}

    /**
     * The month key is also an unformatted String; an empty list is returned both by default and
     * when there is no data, so emptiness does not show whether the feature is supported.
     */
    fun queryMenstrualDataForMonth(month: String): List<Int> {
        return listOf()
    }

    /**
     * Null is the default; when it is overridden, the result carries UA, serial number, firmware
     * version and device type.
     */
    fun querySaleStatisticInfo() : SalesStatisticsBean?{
        return null
    }

    /**
     * Counterpart of querySelectedDialInfo, but it takes a non-null WatchDialBean, so a null
     * result from that query cannot be passed straight back here.
     */
    fun sendSelectedDialInfo(dial: WatchDialBean)

    /**
     * Abstract, so every implementation must handle it; weight is the only floating-point value,
     * and no unit or range checks happen at this level.
     */
    fun sendUserInfo(weight: Float, age: Int, heart: Int, tall: Int)

    /**
     * An empty list is the default; the list pairs with sendQuickReplyMessages, which by default
     * discards its argument.
     */
    fun queryQuickReplyMessages(): List<String> {
        return listOf()
    }

    /**
     * A no-op unless overridden, so by default the phone number and message go nowhere and no
     * error is reported.
     */
    fun sendMessage(phoneNumber: String, message: String) {}

    /**
     * Without an override, the list is dropped, so a later queryQuickReplyMessages still returns
     * its default empty list.
     */
    fun sendQuickReplyMessages(messages: List<String>) {}

    /**
     * Unlike most setters here, this one takes a non-null listener, so it cannot be cleared by
     * passing null; by default it is not stored at all.
     */
    fun setOnQuickReplyMessageListener(onMessageListener: OnQuickReplyMessageListener) {}

    /**
     * Nullable, so passing null can detach the battery listener; queryDeviceBattery returns Unit,
     * which leaves this listener as the only route for a battery reading on this interface.
     */
    fun setOnWatchBatteryChangeListener(listener: OnWatchBatteryChangeListener?)

    /**
     * Nullable step listener, separate from setWatchStepsDataListener, which is used by the
     * history and today step queries.
     */
    fun setOnWatchStepChangeListener(listener: OnWatchStepChangeListener?)

    /**
     * Abstract and nullable, in contrast to sendMediaControlAction, which sends an Int action the
     * other way, to the watch.
     */
    fun setOnMediaControlActionListener(callback: OnMediaControlActionListener?)

    /**
     * The default ignores both the files and the listener, so a non-overriding implementation
     * never reports progress or completion to onTransListener.
     */
    fun sendMusicFiles(files: List<File>, onTransListener: OnMusicFileTransListener) {}
}

/*
 * Reports which features the watch supports. invoke logs the whole model when the log level is 3
 * or higher, then passes a runnable, built from the view, code 13 and the model, to runOnUiThread.
 * The companion builds a multi-line text with one labelled line per capability flag plus the
 * maximum alarm count, and sets it on the view.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import account.request.DispatchRunnable
import app.ble.message.FeatureSupportModel
import logging.LogConfig

class FeatureSupportHandler(
    private val activity: ObrevoMainActivity, private val view: TextView
) : Function1<FeatureSupportModel, Unit> {
    companion object {
        /**
         * The values are joined in a fixed order. Each entry starts with a newline and ends with a
         * full-width semicolon, so the text is a header line followed by one line per value. Every
         * value is shown in the string form that concatenation gives it, which for
         * alarmClockMaxNum is the number itself.
         */
        fun showFeatureSupport(view: TextView, p0: FeatureSupportModel) {
            view.text =
                "手表支持的特征：" + "\n是否支持读取型号：" + p0.isSupportReadModel + "；\n是否支持读取固件版本号：" + p0.isSupportReadVersion + "；\n是否支持读取电池电量：" + p0.isSupportReadBattery + "；\n是否支持读取步数据：" + p0.isSupportReadStep + "；\n是否支持读取运动数据：" + p0.isSupportReadSports + "；\n是否支持读取心率：" + p0.isSupportReadHeartRate + "；\n是否支持读取设置数据：" + p0.isSupportReadSettings + "；\n是否支持读取睡眠数据：" + p0.isSupportReadSleep + "；\n是否支持开关屏幕：" + p0.isSupportTurnScreenOnOff + "；\n是否支持关闭查找手机：" + p0.isSupportCloseFindPhone + "；\n是否支持拍照：" + p0.isSupportTakePicture + "；\n是否支持退出拍照：" + p0.isSupportExitTakePicture + "；\n是否支持添加联系人：" + p0.isSupportAddContacter + "；\n是否支持删除联系人：" + p0.isSupportDeleteContacter + "；\n是否支持设置女性生理周期：" + p0.isSupportSetFemalePhysiologyPeriod + "；\n是否支持设置气象数据：" + p0.isSupportSetMeteorologicalData + "；\n是否支持设置天气数据：" + p0.isSupportSetWeatherData + "；\n是否支持设置运动目标：" + p0.isSupportSetSportTarget + "；\n是否支持设置单位：" + p0.isSupportSetUnit + "；\n是否支持设置手势开关：" + p0.isSupportSetGesture + "；\n是否支持设置提醒模式：" + p0.isSupportSetRemindMode + "；\n是否支持设置时间：" + p0.isSupportSetTime + "；\n是否支持设置语言：" + p0.isSupportSetLanguage + "；\n是否支持设置心率检测：" + p0.isSupportSetHeartRateDetect + "；\n是否支持设置抬腕亮屏：" + p0.isSupportSetRaiseWristScreenOn + "；\n是否支持查找设备：" + p0.isSupportFindDevice + "；\n是否支持发送app提醒：" + p0.isSupportSendAPPRemind + "；\n是否支持发送来电提醒：" + p0.isSupportSendCallRemind + "；\n是否支持来电拒接：" + p0.isSupportPhoneReject + "；\n是否支持设置勿扰模式：" + p0.isSupportSetDoNotDisturb + "；\n是否支持设置用户信息：" + p0.isSupportSetUserInfo + "；\n是否支持设置喝水提醒：" + p0.isSupportSetDrinkRemind + "；\n是否支持设置久坐提醒：" + p0.isSupportSetSedentaryRemind + "；\n是否支持设置表盘：" + p0.isSupportSetWatchDesktop + "；\n是否支持设置闹钟：" + p0.isSupportSetAlarmClock + "；\n支持设置的最大闹钟个数：" + p0.alarmClockMaxNum + "；\n是否支持实时上报心率：" + p0.isSupportRealtimeReportHeartRate + "；\n是否支持上报执行失败消息：" + p0.isSupportReportExecuteFail + "；\n是否支持查找手机：" + p0.isSupportFindPhone + "；\n是否支持读血压：" + p0.isSupportReadBloodPressure + "；\n是否支持读血氧：" + p0.isSupportReadBloodOxygenSaturation + "；\n是否支持设置血压检测：" + p0.isSupportSetBloodPressureDetect + "；\n是否支持设置血氧检测：" + p0.isSupportSetBloodOxygenSaturationDetect + "；\n是否支持实时上报血压：" + p0.isSupportRealtimeReportBloodPressure + "；\n是否支持实时上报血氧：" + p0.isSupportRealtimeReportBloodOxygenSaturation + "；\n是否支持拨号：" + p0.isSupportDial + "；\n是否支持读表盘特征和设置：" + p0.isSupportReadWatchDesktop + "；\n是否支持恢复出差设置：" + p0.isSupportRestoreFactory + "；\n是否支持设置表盘背景图片：" + p0.isSupportSetBackgroundPicture + "；\n是否支持读取断点续传信息：" + p0.isSupportGetContinueSendInfo + "；\n是否支持读取手表联系人：" + p0.isSupportGetContactorInfo + "；\n" + "是否支持读取对端支持的最大MTU：" + p0.isSupportGetMaxMtu + "；"
        }
    }

    /**
     * invoke never touches the view itself: it logs first, then hands the display work to
     * runOnUiThread.
     */
    override fun invoke(p0: FeatureSupportModel) {
        // Below level 3 nothing is logged, but the UI runnable is still posted.
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "getFeatureSupportInfo :" + "$p0")
        }
        activity.runOnUiThread(
            DispatchRunnable(
                view, 13, p0
            )
        )
    }
}

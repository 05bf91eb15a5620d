/*
 * Renders a SettingDataInfo snapshot read from the peer as text. It resets the activity's
 * pendingText to a heading, then appends one line per female cycle, alarm clock and sport target,
 * and one line for each single setting that is present. The result is shown in the view on the UI
 * thread. Because the heading replaces pendingText, records that other callbacks appended earlier
 * no longer appear in the view.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.ble.message.BloodOxygenDetectSetting
import app.ble.message.BloodPressureDetectSetting
import app.ble.message.DoNotDisturbSetting
import app.ble.message.DrinkRemind
import app.ble.message.GestureSetting
import app.ble.message.HeartRateDetectSetting
import app.ble.message.RaiseWristScreenOnSetting
import app.ble.message.RemindMode
import app.ble.message.SedentaryRemind
import app.ble.message.SettingDataInfo
import app.ble.message.UnitSetting
import app.ble.message.UserInfo
import ble.dispatch.BleDataUtils
import logging.LogConfig

class SettingDataCallback(private val activity: ObrevoMainActivity, private val textView : TextView) : (SettingDataInfo, Boolean) -> Unit {

    override fun invoke(settingDataInfo: SettingDataInfo, isFinish: Boolean) {
        // The per-call summary is logged only at log level 3 or higher.
        if (LogConfig.logLevel >= 3) {
            Log.i("sampleBLE", "settingDataInfo:$settingDataInfo  isFinish:$isFinish")
        }
        // This is an assignment, not an append, so each call shows only this snapshot.
        activity.pendingText = "读取对端的设置数据："
        // The loop bound comes from femalePhysCycNumber, not from the list itself. With a count of
        // 2 it reads entries 0 and 1, and a count of 0 adds no line.
        for (i in 0 until settingDataInfo.femalePhysCycNumber) {
            if (LogConfig.logLevel >= 3) {
                Log.i(
                    "sampleBLE",
                    "settingDataInfo femalePhys $i:${settingDataInfo.femalePhysCycles?.get(i)}  isFinish:$isFinish"
                )
            }
            // If femalePhysCycles is null, the safe call yields null and the appended line ends
            // with the text null.
            activity.pendingText = activity.pendingText + "\n第${i}个女性生理周期设置：" + settingDataInfo.femalePhysCycles?.get(i)
        }
        // Same pattern as above, driven by alarmClockNumber over alarmClocks.
        for (i in 0 until settingDataInfo.alarmClockNumber) {
            if (LogConfig.logLevel >= 3) {
                Log.i(
                    "sampleBLE",
                    "settingDataInfo alarmClock $i :${settingDataInfo.alarmClocks?.get(i)}  isFinish:$isFinish"
                )
            }
            activity.pendingText = activity.pendingText + "\n第${i}个闹钟设置：" + settingDataInfo.alarmClocks?.get(i)
        }
        // Same pattern, driven by sportTargetNumber over sportTargets.
        for (i in 0 until settingDataInfo.sportTargetNumber) {
            if (LogConfig.logLevel >= 3) {
                Log.i(
                    "sampleBLE",
                    "settingDataInfo sportTarget $i :${settingDataInfo.sportTargets?.get(i)}  isFinish:$isFinish"
                )
            }
            activity.pendingText = activity.pendingText + "\n第${i}个运动目标设置：" + settingDataInfo.sportTargets?.get(i)
        }
        // From here each optional setting follows one shape. It is read, then logged through
        // BleDataUtils without the LogConfig check used above, and a labelled line is appended
        // only when it is non-null, so absent settings leave no line.
        val unitSetting: UnitSetting? = settingDataInfo.unitSetting
        BleDataUtils.logInfo("settingDataInfo unitSetting: $unitSetting  isFinish:$isFinish")
        // The appended line uses the setting object's own string form.
        if (unitSetting != null) {
            activity.pendingText = activity.pendingText + "\n单位设置：" + unitSetting
        }
        val gestureSetting: GestureSetting? = settingDataInfo.gestureSetting
        BleDataUtils.logInfo("settingDataInfo gestureSetting: $gestureSetting  isFinish:$isFinish")
        if (gestureSetting != null) {
            activity.pendingText = activity.pendingText + "\n手势设置：" + gestureSetting
        }
        val remindMode: RemindMode? = settingDataInfo.remindMode
        BleDataUtils.logInfo("settingDataInfo remindMode: $remindMode  isFinish:$isFinish")
        if (remindMode != null) {
            activity.pendingText = activity.pendingText + "\n提醒模式设置：" + remindMode
        }
        // Each block reads its field once into a typed local, so the null check and the append see
        // the same value.
        val heartRateSetting: HeartRateDetectSetting? = settingDataInfo.heartRateDetectSetting
        BleDataUtils.logInfo("settingDataInfo heartRateDetectSetting: $heartRateSetting  isFinish:$isFinish")
        if (heartRateSetting != null) {
            activity.pendingText = activity.pendingText + "\n心率检测设置：" + heartRateSetting
        }
        val raiseWristSetting: RaiseWristScreenOnSetting? = settingDataInfo.raiseWristScreenOnSetting
        BleDataUtils.logInfo("settingDataInfo raiseWristScreenOnSetting: $raiseWristSetting  isFinish:$isFinish")
        if (raiseWristSetting != null) {
            activity.pendingText = activity.pendingText + "\n抬腕亮屏设置：" + raiseWristSetting
        }
        val bloodPressureSetting: BloodPressureDetectSetting? =
            settingDataInfo.bloodPressureDetectSetting
        BleDataUtils.logInfo("settingDataInfo bloodPressureDetectSetting: $bloodPressureSetting  isFinish:$isFinish")
        if (bloodPressureSetting != null) {
            activity.pendingText = activity.pendingText + "\n血压检测设置：" + bloodPressureSetting
        }
        val doNotDisturbSetting: DoNotDisturbSetting? = settingDataInfo.doNotDisturbSetting
        BleDataUtils.logInfo("settingDataInfo doNotDisturbSetting: $doNotDisturbSetting  isFinish:$isFinish")
        if (doNotDisturbSetting != null) {
            activity.pendingText = activity.pendingText + "\n勿扰模式设置：" + doNotDisturbSetting
        }
        val userInfo: UserInfo? = settingDataInfo.userInfo
        BleDataUtils.logInfo("settingDataInfo userInfo: $userInfo  isFinish:$isFinish")
        if (userInfo != null) {
            activity.pendingText = activity.pendingText + "\n用户信息设置：" + userInfo
        }
        val drinkRemind: DrinkRemind? = settingDataInfo.drinkRemind
        BleDataUtils.logInfo("settingDataInfo drinkRemind: $drinkRemind  isFinish:$isFinish")
        if (drinkRemind != null) {
            activity.pendingText = activity.pendingText + "\n喝水提醒设置：" + drinkRemind
        }
        val sedentaryRemind: SedentaryRemind? = settingDataInfo.sedentaryRemind
        BleDataUtils.logInfo("settingDataInfo sedentaryRemind: $sedentaryRemind  isFinish:$isFinish")
        if (sedentaryRemind != null) {
            activity.pendingText = activity.pendingText + "\n久坐提醒设置：" + sedentaryRemind
        }
        // The blood oxygen setting is appended last; the order of these blocks sets the order
        // shown.
        val bloodOxygenDetectSetting: BloodOxygenDetectSetting? =
            settingDataInfo.bloodOxygenDetectSetting
        BleDataUtils.logInfo("settingDataInfo bloodOxygenDetectSetting: $bloodOxygenDetectSetting  isFinish:$isFinish")
        if (bloodOxygenDetectSetting != null) {
            activity.pendingText = activity.pendingText + "\n血氧检测设置：" + bloodOxygenDetectSetting
        }
        // The view is updated once, after all lines are built, on the UI thread.
        activity.runOnUiThread { textView.text = activity.pendingText }
    }
}

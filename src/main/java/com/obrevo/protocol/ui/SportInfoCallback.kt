/*
 * Formats sport records for display. invoke logs each record and posts an ActionRunnable
 * (activity, code 4, record, view) to the UI thread. updateSportText appends the record to the
 * activity's shared pendingText and then shows the whole buffer. Date, time, duration and type are
 * always written; every other metric appears only when it, or a value in its group, is non-zero.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.transfer.ActionRunnable
import logging.LogConfig
import app.ble.message.SportModel

class SportInfoCallback(private val activity: ObrevoMainActivity, private val view: TextView) : (SportModel, Boolean) -> Unit {
    override fun invoke(sportInfo: SportModel, isFinish: Boolean) {
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "obrevoBLE",
                "sportInfo:$sportInfo  isFinish:$isFinish"
            )
        }
        // isFinish is only logged; it does not change what is posted.
        activity.runOnUiThread(ActionRunnable(activity, 4, sportInfo, view))
    }

    companion object {
        fun updateSportText(
            activity: ObrevoMainActivity,
            sportInfo: SportModel,
            view: TextView
        ) {
            // Each call only appends, so repeated records stack up in pendingText together with
            // heart-rate and step text.
            activity.pendingText += ("\n" + "年月日时：" + sportInfo.year + "-" + sportInfo.month + "-" + sportInfo.day + "-" + sportInfo.hour + ":" + sportInfo.minute + ":" + sportInfo.second)
            activity.pendingText += ("\n" + "运动持续时长：" + sportInfo.sportDuration + "；运动类型：" + sportInfo.sportType)
            // Single metrics are skipped when zero, e.g. sportDistance 0 with sportStep 1200
            // prints only the step line.
            if (sportInfo.sportDistance != 0) {
                activity.pendingText += ("\n" + "运动距离：" + sportInfo.sportDistance + "；")
            }
            if (sportInfo.sportSpeed != 0) {
                activity.pendingText += ("\n" + "运动速度：" + sportInfo.sportSpeed + "；")
            }
            if (sportInfo.sportCalorie != 0) {
                activity.pendingText += ("\n" + "运动消耗卡路里：" + sportInfo.sportCalorie + "；")
            }
            if (sportInfo.sportStep != 0) {
                activity.pendingText += ("\n" + "运动步数：" + sportInfo.sportStep + "；")
            }
            // Each max/min/avg triple is printed as a unit. If any of the three is non-zero, all
            // three lines appear, so maxStride 90, minStride 0, avgStride 0 prints "90cm", "0cm"
            // and "0cm".
            if (sportInfo.maxStride != 0 || sportInfo.minStride != 0 || sportInfo.avgStride != 0) {
                activity.pendingText += ("\n" + "最大跨步步幅：" + sportInfo.maxStride + "cm；")
                activity.pendingText += ("\n" + "最小跨步步幅：" + sportInfo.minStride + "cm；")
                activity.pendingText += ("\n" + "平均跨步步幅：" + sportInfo.avgStride + "cm；")
            }
            if (sportInfo.maxHeartRate != 0 || sportInfo.minHeartRate != 0 || sportInfo.avgHeartRate != 0) {
                activity.pendingText += ("\n" + "最大心率：" + sportInfo.maxHeartRate + "次/分；")
                activity.pendingText += ("\n" + "最小心率：" + sportInfo.minHeartRate + "次/分；")
                activity.pendingText += ("\n" + "平均心率：" + sportInfo.avgHeartRate + "次/分；")
            }
            // Frequency follows the same all-or-nothing rule, with values in 次/分.
            if (sportInfo.maxFrequency != 0 || sportInfo.minFrequency != 0 || sportInfo.avgFrequency != 0) {
                activity.pendingText += ("\n" + "最大频率：" + sportInfo.maxFrequency + "次/分；")
                activity.pendingText += ("\n" + "最小频率：" + sportInfo.minFrequency + "次/分；")
                activity.pendingText += ("\n" + "平均频率：" + sportInfo.avgFrequency + "次/分；")
            }
            if (sportInfo.maxPace != 0 || sportInfo.minPace != 0 || sportInfo.avgPace != 0) {
                activity.pendingText += ("\n" + "最大走路步幅：" + sportInfo.maxPace + "cm；")
                activity.pendingText += ("\n" + "最小走路步幅：" + sportInfo.minPace + "cm；")
                activity.pendingText += ("\n" + "平均走路步幅：" + sportInfo.avgPace + "cm；")
            }
            // The view receives the entire accumulated buffer, not just this record.
            view.text = activity.pendingText
        }
    }
}

/*
 * Formats one SleepInfo entry as a single line with date, time to the second, duration in seconds
 * and sleep status. On the UI thread it appends that line to the activity's shared pendingText and
 * shows the whole text in the view.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.ble.message.SleepInfo
import logging.LogConfig

class SleepInfoCallback(private val activity: ObrevoMainActivity, private val textView: TextView) : (SleepInfo, Boolean) -> Unit{

    override fun invoke(sleepInfo: SleepInfo, isFinish: Boolean) {
        if (LogConfig.logLevel >= 3) {
            Log.i("sampleBLE", "sleepInfo:$sleepInfo  isFinish:$isFinish")
        }
        val record = "\n年月日时分秒：" + sleepInfo.year + "-" + sleepInfo.month + "-" + sleepInfo.day + "-" + sleepInfo.hour + ":" + sleepInfo.minute + ":" + sleepInfo.second + ",持续时间：" + sleepInfo.duration + "s, 睡眠状态：" + sleepInfo.sleepStatus

        activity.runOnUiThread {
            activity.pendingText = activity.pendingText + record
            textView.text = activity.pendingText
        }
    }
}

/*
 * Appends one BloodPressureInfo batch to the activity's shared pendingText: a header with date,
 * hour and detection interval, then a diastolic and systolic line per sample. The accumulated text
 * is then shown in the view. Unlike the blood oxygen callback, the text is built on the calling
 * thread and only the view update is posted to the UI thread.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.ble.message.BloodPressureInfo
import logging.LogConfig

class BloodPressureInfoCallback(private val activity: ObrevoMainActivity,private val textView: TextView) : (BloodPressureInfo, Boolean) -> Unit {

    override fun invoke(bloodPressureInfo: BloodPressureInfo, isFinish: Boolean) {
        if (LogConfig.logLevel >= 3) Log.i("sampleBLE", "bloodPressureInfo:$bloodPressureInfo  isFinish:$isFinish")

        activity.pendingText = activity.pendingText + "\n年月日时：" + bloodPressureInfo.year + "-" + bloodPressureInfo.month + "-" + bloodPressureInfo.day + "-" + bloodPressureInfo.hour + ", 检测间隔：" + bloodPressureInfo.detectInterval + "s, 其中："
        val samples = bloodPressureInfo.samples
        // Null samples leave only the header.
        if (samples != null) {
            for (index in 0 until samples.size) {
                activity.pendingText = activity.pendingText + "\n舒张压：" + samples[index].diastolicPressure + ",收缩压：" + samples[index].systolicPressure
            }
        }

        activity.runOnUiThread { textView.text = activity.pendingText }
    }
}

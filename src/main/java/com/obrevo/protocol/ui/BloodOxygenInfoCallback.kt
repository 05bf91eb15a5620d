/*
 * Turns one BloodOxygenInfo batch into text: a header with date, hour and detection interval, then
 * one line of vein and artery oxygen values per record. On the UI thread it appends that text to
 * the activity's shared pendingText and shows the whole accumulated text in the view.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.ble.message.BloodOxygenInfo
import logging.LogConfig

class BloodOxygenInfoCallback(private val activity: ObrevoMainActivity,private val textView: TextView) : (BloodOxygenInfo, Boolean) -> Unit{

    override fun invoke(bloodOxygenInfo: BloodOxygenInfo, isFinish: Boolean) {
        if (LogConfig.logLevel >= 3) Log.i("sampleBLE", "bloodOxygenInfo:$bloodOxygenInfo  isFinish:$isFinish")

        var record = "\n年月日时：" + bloodOxygenInfo.year + "-" + bloodOxygenInfo.month + "-" + bloodOxygenInfo.day + "-" + bloodOxygenInfo.hour + ", 检测间隔：" + bloodOxygenInfo.detectInterval + "s, 其中："
        val records = bloodOxygenInfo.records
        // A null records list still yields the header line.
        if (records != null) {
            for (index in 0 until records.size) {
                record = record + "\n静脉血氧饱和度：" + records[index].veinBloodOxygen + ",动脉血氧饱和度：" + records[index].arteryBloodOxygen
            }
        }

        activity.runOnUiThread {
            activity.pendingText = activity.pendingText + record
            textView.text = activity.pendingText
        }
    }
}

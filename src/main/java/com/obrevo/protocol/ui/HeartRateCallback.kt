/*
 * Turns each heart-rate record into a text block and appends it to the activity's pendingText.
 * That buffer is shared with the sport and step helpers and is never cleared here. A
 * MainActivityStatusTask (code 6) then runs on the UI thread, and showPendingText copies the whole
 * buffer into the view.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.clicks.MainActivityStatusTask
import logging.LogConfig
import app.ble.message.HeartRateInfo

class HeartRateCallback(private val activity: ObrevoMainActivity, private val view: TextView) : (HeartRateInfo, Boolean) -> Unit {
    override fun invoke(heartRateInfo: HeartRateInfo, isFinish: Boolean) {
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "obrevoBLE",
                "heartRateInfo:$heartRateInfo  isFinish:$isFinish"
            )
        }
        // The text is built here on the calling thread; the append and the view update are posted.
        var record = ("\n" + "年月日时：" + heartRateInfo.year + "-"
                + heartRateInfo.month + "-" + heartRateInfo.day + "-" + heartRateInfo.hour
                + ",检测间隔：" + heartRateInfo.detectInterval
                + "s,"
                + "具体心率：")
        // A null heartRateList adds nothing. Otherwise each reading goes on its own line with a
        // trailing comma, e.g. [72, 75] adds "\n72,\n75,".
        heartRateInfo.heartRateList?.let { list ->
            list.forEach { element ->
                record += ("\n"
                        + element + ",")
            }
        }
        activity.runOnUiThread {
            // The append happens inside the UI-thread block, so writes to pendingText from this
            // callback stay on the UI thread.
            activity.pendingText += record
            MainActivityStatusTask(view, activity, 6).run()
        }
    }
    companion object {
        fun showPendingText(view: TextView, activity: ObrevoMainActivity) {
            // 显示待定文本
            view.text = activity.pendingText
        }
    }
}

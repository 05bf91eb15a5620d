/*
 * Handles a received CastControlModel. It posts a runnable carrying the text view, the code 20 and
 * the model to the UI thread. It then logs castControlInfo and each colorFormat entry as a line of
 * hex, and passes codingFormat to ByteConverter.logBytes. The companion method writes the same
 * summary into a given TextView.
 */
package com.obrevo.protocol.ui

import account.request.DispatchRunnable2
import android.util.Log
import android.widget.TextView
import app.ble.message.CastControlModel
import app.codec.ByteConverter
import logging.LogConfig

class CastControlHandler(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) : (CastControlModel, Boolean) -> Unit {

    override fun invoke(model: CastControlModel, isReply: Boolean) {
        // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
        // queues it, so the logging below does not wait on the view update.
        activity.runOnUiThread(
            DispatchRunnable2(
                view,
                20,
                model
            )
        )
        val info = model.castControlInfo
        val message = "收到CastControlInfo,castControlInfoModel is $info"
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", message)
        }
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "colorFormat is : ")
        }
        // Throws NullPointerException when castControlInfo is null, after the two log calls above;
        // from here on info is treated as non-null.
        info!!
        // 每个 colorFormat 条目以十六进制输出一行
        for (i in info.colorFormat.indices) {
            var bytes = ""
            for (b in info.colorFormat[i]) {
                // Bytes 0x0a and -1 print as "0a ff ", since %x on a Byte prints negative values
                // as unsigned.
                bytes += String.format("%02x ", b as Any)
            }
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", bytes)
            }
        }
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "codingFormat is : ")
        }
        // Unlike the Log.i calls, this call is not gated by LogConfig.logLevel here.
        ByteConverter.logBytes(info.codingFormat)
    }

    companion object {
        fun setCastControlInfoText(
            textView: TextView,
            model: CastControlModel
        ) {
            textView.text =
                "收到CastControlInfo,castControlInfoModel is ${model.castControlInfo}"
        }
    }
}

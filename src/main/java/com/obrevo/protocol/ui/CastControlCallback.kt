/*
 * Shows incoming cast-control data and logs its formats. invoke ignores isFinish and posts a
 * PayloadDispatchRunnable (view, code 14, model) to the UI thread. It then logs castControlInfo on
 * the calling thread. Each colorFormat entry gets its own hex line, and codingFormat goes to
 * ByteConverter. showCastControlInfo writes the model's castControlInfo into the view.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.codec.ByteConverter
import androidx.room.PayloadDispatchRunnable
import logging.LogConfig
import app.ble.message.CastControlModel

class CastControlCallback(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) :
    (CastControlModel, Boolean) -> Unit {
    override fun invoke(castControlModel: CastControlModel, isFinish: Boolean) {
        // The UI update is posted before any logging, so it is queued even if the checks below
        // throw.
        activity.runOnUiThread(PayloadDispatchRunnable(view, 14, castControlModel))
        val castControlInfo = castControlModel.castControlInfo
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "obrevoBLE",
                "收到CastControlInfo,castControlInfoModel is " + castControlInfo
            )
        }
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "obrevoBLE",
                "colorFormat is : "
            )
        }
        run {
            var i = 0
            // castControlInfo must be non-null and so must every colorFormat entry (value!!), or
            // invoke throws after the runnable is already posted.
            val length = castControlInfo!!.colorFormat.size
            while (i < length) {
                val value = castControlInfo.colorFormat[i]
                // Each entry becomes one space-separated hex line, e.g. bytes 1 and 255 give "01
                // ff ". The fold runs even when the log level is below 3.
                val logMessage = value!!.fold("") { acc, byte ->
                    acc + String.format("%02x ", byte)
                }
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", logMessage)
                }
                i++
            }
        }
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "obrevoBLE",
                "codingFormat is : "
            )
        }
        // codingFormat is handed whole to ByteConverter.logBytes after the header line.
        ByteConverter.logBytes(castControlInfo!!.codingFormat)
    }

    companion object {
        fun showCastControlInfo(
            view: TextView,
            castControlInfoModel: CastControlModel
        ) {
            view.text =
                "收到来自对端的投屏信息,castControlInfoModel is " + castControlInfoModel.castControlInfo
        }
    }
}

/*
 * Handles step records the same way the sport callback does. invoke logs each record and posts an
 * InfoTextRunnable (activity, code 4, record, view) to the UI thread. updateStepText appends one
 * line with date, walk and run steps, and minutes to the shared pendingText before showing the
 * whole buffer.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import androidx.room.InfoTextRunnable
import logging.LogConfig
import app.ble.message.StepModel

class StepInfoCallback(private val activity: ObrevoMainActivity, private val view: TextView) : (StepModel, Boolean) -> Unit {
    override fun invoke(stepInfo: StepModel, isFinish: Boolean) {
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "obrevoBLE",
                "stepInfo:$stepInfo  isFinish:$isFinish"
            )
        }
        activity.runOnUiThread(InfoTextRunnable(activity, 4, stepInfo, view))
    }

    companion object {
        fun updateStepText(
            activity: ObrevoMainActivity,
            stepInfo: StepModel,
            view: TextView
        ) {
            // Unlike the sport text, nothing here is skipped when zero; every field is always
            // printed.
            activity.pendingText += ("\n" + "年月日时：" + stepInfo.year + "-" + stepInfo.month + "-" + stepInfo.day + "-" + stepInfo.hour +
                    ",走路步数：" + stepInfo.walkStep + "，走路时长：" + stepInfo.walkMinuter + "min" +
                    "；,跑步步数：" + stepInfo.runStep + "，跑步时长：" + stepInfo.runMinuter + "min" + "；")
            // This sets view.text, so it must run on the UI thread, as the posted runnable in
            // invoke provides.
            view.text = activity.pendingText
        }
    }
}

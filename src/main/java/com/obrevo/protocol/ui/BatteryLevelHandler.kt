/*
 * Takes a battery percentage from the device, logs it when the log level is 3 or higher, and
 * writes it into the TextView on the activity's UI thread.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import logging.LogConfig

class BatteryLevelHandler(private val activity: ObrevoMainActivity, textView: TextView) : (Int) -> Unit {

    private val textView: TextView
    init {
        this.textView = textView
    }

    companion object {
        /**
         * The number is shown as given with a percent sign, so 85 becomes 85%, and no range check
         * is applied.
         */
        fun showBattery(textView: TextView, i: Int) {
            textView.text = "设备当前剩余电量为：${i}%"
        }
    }

    override fun invoke(it: Int) {
        //上报设备电量
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "getBatteryInfo: $it%")
        }
        activity.runOnUiThread(
            Runnable(
                fun() {
                    showBattery(
                        textView, it
                    )
                })
        )
    }


}

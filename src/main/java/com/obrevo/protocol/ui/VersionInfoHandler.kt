/*
 * Takes the device's current firmware version string, logs it at log level 3 or above, and
 * displays it in the TextView.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import logging.LogConfig

class VersionInfoHandler(private val activity: ObrevoMainActivity, textView: TextView) : (String) -> Unit {

    private val textView: TextView

    init {
        this.textView = textView
    }

    companion object {
        fun showVersion(textView: TextView, it: String): Unit {
            textView.text = "设备当前固件版本为：$it"
        }
    }

    override fun invoke(it: String) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "getVersionInfo: $it")
        }
        // runOnUiThread runs the Runnable at once when the caller is already on the UI thread, and
        // otherwise posts it to the main thread's queue.
        activity.runOnUiThread(
            Runnable(
                fun() {
                    showVersion(
                        textView = textView, it = it
                    )
                })
        )
    }


}

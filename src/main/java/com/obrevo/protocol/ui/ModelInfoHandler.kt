/*
 * Receives the device model string, logs it when the log level is 3 or higher, and shows it in the
 * TextView through runOnUiThread.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import logging.LogConfig

class ModelInfoHandler(private val activity: ObrevoMainActivity, textView: TextView) : (String) -> Unit {
    private val textView: TextView
    init {
        this.textView = textView
    }

    companion object {
        fun showModel(textView: TextView, it: String): Unit {
            textView.text = "设备型号为：$it"
        }
    }

    override fun invoke(it: String) {
        // Logging runs on the calling thread before the UI update is queued.
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "getModelInfo: $it")
        }
        activity.runOnUiThread(
                fun() {
                    showModel(textView, it)
                })
    }
}

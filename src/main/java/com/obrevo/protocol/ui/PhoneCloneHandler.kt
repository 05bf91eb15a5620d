/*
 * Handles a phone-clone record found during scanning. invoke logs the record when the log level is
 * 3 or higher, passes a runnable built from the view, code 19 and the record to runOnUiThread, and
 * then stops the earbuds scan.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.tasks.DispatchRunnable
import app.ble.message.PhoneCloneInfo
import app.ble5.EarbudsScanner
import logging.LogConfig

class PhoneCloneFunction(
    private val activity: ObrevoMainActivity, private val view: TextView
) :
    Function1<PhoneCloneInfo, Unit> {

    companion object {
        fun showPhoneClone(view: TextView, p0: PhoneCloneInfo) {
            view.text = "扫描到了phoneCloneInfo is : " + "$p0"
        }
    }

    override fun invoke(p0: PhoneCloneInfo) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "扫描到了phoneCloneInfo is : " + "$p0")
        }
        activity.runOnUiThread(DispatchRunnable(view, 19, p0))
        // stopScan runs after runOnUiThread returns, on the calling thread rather than inside the
        // UI runnable.
        EarbudsScanner.stopScan()
    }
}

/*
 * Handles a KeyEvent by posting a runnable with the text view, code 14 and the event to the UI
 * thread, then logging the event at log level 3 or above. The companion method writes a matching
 * line into a TextView.
 */
package com.obrevo.protocol.ui

import account.request.DispatchRunnable
import android.util.Log
import android.view.KeyEvent
import android.widget.TextView
import logging.LogConfig

/** 按键事件：更新 textView 并记录 Log */
class KeyEventHandler(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) : (KeyEvent) -> Unit {

    override fun invoke(keyEvent: KeyEvent) {
        activity.runOnUiThread(
            DispatchRunnable(
                view,
                14,
                keyEvent
            )
        )
        // Built on every call; only the Log.i below depends on the log level.
        val message = "收到KeyEvent,keyEvent is $keyEvent"
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", message)
        }
    }

    companion object {
        fun setKeyEventText(
            textView: TextView,
            keyEvent: KeyEvent
        ) {
            // Sets TextView.text, so callers must be on the UI thread.
            textView.text = "收到KeyEvent,KeyEvent is $keyEvent"
        }
    }
}

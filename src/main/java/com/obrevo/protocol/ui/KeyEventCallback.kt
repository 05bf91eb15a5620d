/*
 * Shows key events in a TextView. invoke posts a ValueDispatchRunnable (view, code 16, event) to
 * the UI thread and then logs the event; showKeyEvent replaces the view text with the event's
 * string form.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.view.KeyEvent
import android.widget.TextView
import androidx.lifecycle.ValueDispatchRunnable
import logging.LogConfig

class KeyEventCallback(private val activity: ObrevoMainActivity, private val view: TextView) : (KeyEvent) -> Unit {
    override fun invoke(keyEvent: KeyEvent) {
        activity.runOnUiThread(ValueDispatchRunnable(view, 16, keyEvent))
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "obrevoBLE",
                "收到KeyEvent,keyEvent is " + keyEvent
            )
        }
    }

    companion object {
        fun showKeyEvent(view: TextView, keyEvent: KeyEvent) {
            view.text = "收到KeyEvent,KeyEvent is " + keyEvent
        }
    }
}

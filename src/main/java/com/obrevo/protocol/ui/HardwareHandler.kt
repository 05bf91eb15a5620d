/*
 * Displays the hardware version string returned by the peer, switching to the activity's UI thread
 * before writing to the TextView, and appends the string without trimming or checks.
 */
package com.obrevo.protocol.ui

import android.widget.TextView

class HardwareHandler(private val activity: ObrevoMainActivity, textView: TextView) : (String) -> Unit {
    private val textView: TextView

    init {
        this.textView = textView
    }

    companion object {
        fun showHardware(textView: TextView, it: String): Unit {
            textView.text = "对端回复的hardware version是" + it
        }
    }

    override fun invoke(it: String) {
        activity.runOnUiThread(
                fun() {
                    showHardware(textView, it)
                })
    }

}

/*
 * Shows the firmware version string reported by the peer in the TextView, posting the update
 * through runOnUiThread so the view is changed on the main thread.
 */
package com.obrevo.protocol.ui

import android.widget.TextView

class FirmwareHandler(private val activity: ObrevoMainActivity, textView: TextView) : (String) -> Unit {
    private val textView: TextView

    init {
        this.textView = textView
    }

    companion object {
        fun showFirmware(textView: TextView, it: String): Unit {
            textView.text = "对端回复的firmware version是" + it
        }
    }

    override fun invoke(it: String) {
        activity.runOnUiThread(
                fun() {
                    showFirmware(textView, it)
                })
    }
}

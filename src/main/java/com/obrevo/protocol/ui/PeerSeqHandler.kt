/*
 * Shows the serial number string sent back by the peer in the TextView, posting the change through
 * runOnUiThread so the view is only touched on the main thread.
 */
package com.obrevo.protocol.ui

import android.widget.TextView

class PeerSeqHandler(private val activity: ObrevoMainActivity, textView: TextView) : (String) -> Unit {
    private val textView: TextView

    init {
        this.textView = textView
    }

    companion object {
        fun showPeerSeq(textView: TextView, it: String): Unit {
            textView.text = "对端回复的序列号是" + it
        }
    }

    override fun invoke(it: String) {
        activity.runOnUiThread(
                fun() {
                    showPeerSeq(textView, it)
                })
    }
}

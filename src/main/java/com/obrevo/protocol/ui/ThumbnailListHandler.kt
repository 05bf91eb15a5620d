/*
 * Handles a received thumbnail list, each entry a name paired with image bytes. invoke only posts
 * a runnable with the text view, code 21 and the list to the UI thread. The companion method sets
 * a fixed notice in the TextView. At log level 3 or above it logs the list size, each name, and
 * each content as one line of hex.
 */
package com.obrevo.protocol.ui

import account.request.DispatchRunnable2
import android.util.Log
import android.widget.TextView
import logging.LogConfig

class ThumbnailListHandler(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) : (List<Pair<String, ByteArray>>) -> Unit {

    override fun invoke(thumbnailList: List<Pair<String, ByteArray>>) {
        activity.runOnUiThread(
            DispatchRunnable2(
                view,
                21,
                thumbnailList
            )
        )
    }

    companion object {
        fun setThumbnailListText(
            textView: TextView,
            thumbnailList: List<Pair<String, ByteArray>>
        ) {
            // Setting TextView.text requires the UI thread, so the per-byte hex formatting below
            // runs there too.
            textView.text = "收到来对端的缩略图!"
            val sizeMessage = "thumbnailList size is ${thumbnailList.size}"
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", sizeMessage)
            }
            // withIndex names entries thumbnailName0, thumbnailName1 and so on; an empty list logs
            // only "size is 0".
            for ((i, thumbnail) in thumbnailList.withIndex()) {
                val nameMessage = "thumbnailName$i: ${thumbnail.first}"
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", nameMessage)
                }
                val contentMessage = "thumbnailContent$i: "
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", contentMessage)
                }
                // Built for every thumbnail even when logging is off; content 0x12 0x34 becomes
                // "12 34 ".
                var imageContentString = ""
                for (b in thumbnail.second) {
                    imageContentString += String.format("%02x ", b as Any)
                }
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", imageContentString)
                }
            }
        }
    }
}

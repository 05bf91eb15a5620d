package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.clicks.StatusTextUpdater
import app.ble.message.WifiInfoAndApStaInfoModel
import logging.LogConfig

/**
 * WifiInfoHandler handles the peer's WiFi information.
 * It implements the interface Function2 with WifiInfoAndApStaInfoModel and Boolean as parameters.
 *
 * @property activity An instance of ObrevoMainActivity, used for interacting with UI components.
 * @property view A TextView used to display the updated status information.
 */
class WifiInfoHandler(
    private val activity: ObrevoMainActivity, private val view: TextView
) : Function2<WifiInfoAndApStaInfoModel, Boolean, Unit> {

    /**
     * Logs the WiFi information and the AP STA information and, once finished,
     * appends them to the activity's text and updates the TextView.
     *
     * @param p0 The WifiInfoAndApStaInfoModel object that contains the WiFi information and the AP STA information.
     * @param p1 The flag indicating whether the transmission is complete.
     */
    override fun invoke(p0: WifiInfoAndApStaInfoModel, p1: Boolean) {
        // wifiInfo is converted to a string once, so the log line and the displayed text match.
        val wifiInfo = p0.wifiInfo.toString()
        val apStaInfo = p0.apStaInfo

        val info = "wifiInfo:$wifiInfo apStaInfo: $apStaInfo  isFinish:$p1"

        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", info)
        }

        // Only a finished transmission (p1 true) reaches the view. Unfinished calls are logged but
        // leave pendingText unchanged.
        if (p1) {
            val wifiInfoText = "对端当前的wifi信息：$wifiInfo \n对端的apSta信息："
            // apStaInfo follows its label directly and is followed by a trailing space.
            activity.pendingText = activity.pendingText + "\n" + wifiInfoText + apStaInfo + " "
            activity.runOnUiThread(StatusTextUpdater(view, activity, 11))
        }
    }
}

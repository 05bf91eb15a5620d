package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.clicks.ActivityTextUpdater
import app.ble.message.P2pInfo
import logging.LogConfig

/**
 * P2pInfoHandler handles the peer's P2P information.
 * It implements the Function interface with P2pInfo as the input type and Unit as the output type.
 *
 * @property activity An instance of ObrevoMainActivity, which is used to interact with the UI thread.
 * @property view A TextView used for updating the UI.
 */
class P2pInfoHandler(
    private val activity: ObrevoMainActivity, private val view: TextView
) : Function1<P2pInfo, Unit> {

    /**
     * Logs the peer's P2P information and appends it to the activity's text.
     *
     * @param p0 An instance of the P2pInfo class, which contains the peer's P2P information.
     */
    override fun invoke(p0: P2pInfo) {
        val isSupport5G = p0.isSupport5G
        val macAddress = p0.macAddress
        val staticIP = p0.staticIP
        val frequency = p0.frequency
        val info = "P2P INFO: isSupport5G:$isSupport5G  macAddress:$macAddress staticIP:$staticIP frequency:$frequency"

        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", info)
        }
        // The displayed entry spans two lines, for example "isSupport5G:true  macAddress:…"
        // followed by "staticIP:… frequency:…".
        var p2pInfoText = "对端当前的P2P INFO: isSupport5G:$isSupport5G  macAddress:$macAddress"
        p2pInfoText += " \nstaticIP:$staticIP frequency:$frequency"
        // Every P2P message adds one more newline-prefixed entry, so pendingText keeps growing
        // across calls.
        activity.pendingText = activity.pendingText + "\n" + p2pInfoText
        // The view can only be touched on the UI thread, so the update is posted there.
        activity.runOnUiThread(ActivityTextUpdater(view, activity, 10))
    }
}

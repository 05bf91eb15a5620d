/*
 * Logs that the phone's hotspot is already serving the TV, then fires the connector's onConnected
 * callback if one is set.
 */
package link.device.connect.wifi

import android.util.Log

import logging.LogConfig

internal class HotspotOnCallback(
    private val connector: TvWifiConnector
): () -> Unit {


    override fun invoke() {
        if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "手机wifi开着 热点也开着 并且tv连着的是手机的热点")
        connector.onConnected?.invoke()
    }
}

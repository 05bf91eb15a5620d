/*
 * A deferred call that, when invoked, asks the connector to join the TV's Wi-Fi using the stored
 * context and config.
 */
package link.device.connect.wifi

import android.content.Context

import app.ble.message.WifiConfig

internal class ConnectTvWifiAction(
    private val connector: TvWifiConnector,
    private val context: Context,
    private val wifiConfig: WifiConfig
): () -> Unit {

    override fun invoke() {
        connector.connectToTvWifi(context, wifiConfig)
    }
}

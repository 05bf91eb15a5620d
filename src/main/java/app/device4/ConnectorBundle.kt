/*
 * Keeps the given BLE connector as the general Connector type, and stores neither feature
 * argument.
 */
package app.device4

import app.ble.util.BleConnector
import app.ble.util.Connector

class ConnectorBundle(
    connector: BleConnector,
    configFeature: ConfigFeature,
    dataFeature: DataFeature
) {
    val connector: Connector = connector
}

/*
 * Wraps a BLE connector and exposes it only as the general Connector type.
 */
package app.device4

import app.ble.util.BleConnector
import app.ble.util.Connector

class ConnectorHolder(connector: BleConnector) {

    val connector: Connector = connector
}

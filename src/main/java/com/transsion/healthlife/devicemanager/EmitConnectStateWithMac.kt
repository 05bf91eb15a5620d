package com.transsion.healthlife.devicemanager

import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.ConnectStateWithMac

/**
 * connectStateWithMacFlow has no buffer, so this suspends until every collector receives the state.
 */
suspend fun emitConnectStateWithMac(mac: String, connectState: ConnectState) {
    DeviceManager.connectStateWithMacFlow.emit(ConnectStateWithMac(mac, connectState))
}

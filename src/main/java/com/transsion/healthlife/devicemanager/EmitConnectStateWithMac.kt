package com.transsion.healthlife.devicemanager

import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.ConnectStateWithMac

/**
 * connectStateFlow has no buffer, so this suspends until every collector receives the state.
 */
suspend fun emitConnectStateWithMac(mac: String, connectState: ConnectState) {
    DeviceManager.connectStateFlow.emit(ConnectStateWithMac(mac, connectState))
}

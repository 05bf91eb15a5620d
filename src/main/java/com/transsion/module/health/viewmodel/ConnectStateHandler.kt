/*
 * Turns device connection states into view model updates: a disconnect or untying clears the card
 * status and the connected flag and notifies Flutter, while a connected state with Bluetooth on
 * starts the watch check; all other states are ignored.
 */
package com.transsion.module.health.viewmodel

import android.app.Application
import com.transsion.common.flutter.FlutterUtil
import com.transsion.module.health.flutter.ReceiveWatchDisconnectResult
import com.transsion.spi.devicemanager.device.ConnectState

internal class ConnectStateHandler(
    private val model: HealthViewModel,
) {
    suspend operator fun invoke(it: ConnectState) {
        when (it) {
            ConnectState.STATE_DISCONNECTED, ConnectState.STATE_UNTYING -> {
                model.menstrualCardStatus.value = 0
                model.isDeviceConnected = false
                FlutterUtil.getMainChannel(context = model.getApplication<Application>()).invokeMethod(
                    "receive_watch_disconnect",
                    "",
                    ReceiveWatchDisconnectResult()
                )
            }

            ConnectState.STATE_CONNECTED -> {
                if (model.deviceManagerSpi.isBluetoothEnable()) {
                    // The flag makes repeated STATE_CONNECTED events skip the check until a
                    // disconnect resets it; with Bluetooth off the flag stays false, so a later
                    // connected event tries again.
                    if(model.isDeviceConnected == false){
                        model.isDeviceConnected = true
                        WatchConnectedCheckLauncher(model).invoke()
                    }
                }
            }

            else -> {}
        }
    }
}

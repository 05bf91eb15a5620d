/*
 * Reacts to the Bluetooth enabled flag: when it reports off, it resets the menstrual card status
 * to 0 and tells the Flutter side, through the main channel, that the watch disconnected.
 */
package com.transsion.module.health.viewmodel

import android.app.Application
import com.transsion.common.flutter.FlutterUtil
import com.transsion.module.health.flutter.ReceiveWatchDisconnectResult

internal class BluetoothOffHandler(
    private val model: HealthViewModel,
) {
    suspend operator fun invoke(it: Boolean) {
        if (!it) {
            model.menstrualCardStatus.value = 0
            FlutterUtil.getMainChannel(context = model.getApplication<Application>()).invokeMethod(
                "receive_watch_disconnect",
                "",
                ReceiveWatchDisconnectResult()
            )
        }
    }
}

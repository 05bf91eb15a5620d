/*
 * Listens for adapter state-change broadcasts and logs the previous and new state of each one.
 * When the new state is 10, the off state per the receiver's own note, it tells the controller to
 * stop scanning and clear, passing 1.
 */
package app.ble5

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import logging.LogConfig

//蓝牙开关广播接收器，关蓝牙时通知controller
class BluetoothStateReceiver(val controller: BleScanner) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == "android.bluetooth.adapter.action.STATE_CHANGED") {
            // -2147483648 is Int.MIN_VALUE, so a missing extra logs as that value and never equals
            // 10.
            val previousState = intent.getIntExtra("android.bluetooth.adapter.extra.PREVIOUS_STATE", -2147483648)
            val newState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -2147483648)
            val mes = "BT state change $previousState -> $newState"
            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", mes)
            if (newState == 10) controller.stopScanAndClear(1)
        }
    }
}

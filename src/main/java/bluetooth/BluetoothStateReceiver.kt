package bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import logging.LogConfig

/**
 * Classic discovery events of a ClassicBluetoothManager: each found device with a signal of at
 * least the filter's code goes to its scanCallback (classic results carry no DeviceInfo); Bluetooth
 * going off ends the scan.
 */
@SuppressLint("MissingPermission")
class BluetoothStateReceiver(val manager: ClassicBluetoothManager) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothDevice.ACTION_FOUND -> {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE).toInt()
                val filter = manager.scanInfo
                if (filter != null && rssi < filter.code) {
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "rssi:$rssi targetMinRssi:${filter.code} not match")
                    return
                }
                manager.scanCallback?.invoke(device, null)
            }

            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF) {
                    manager.stopScan()
                }
            }

            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "classic discovery finished")
            }
        }
    }
}

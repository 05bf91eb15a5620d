package bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import ble2.ErrorInfo
import com.obrevo.protocol.utils.DeviceInfo

/**
 * Classic (BR/EDR) discovery of the protocol demo. Found devices go to scanCallback through the
 * receiver that the caller registers as stateReceiver.
 */
@SuppressLint("MissingPermission")
class ClassicBluetoothManager(val context: Context) {
    val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    var scanCallback: ((BluetoothDevice, DeviceInfo?) -> Unit)? = null
    var stateReceiver: BroadcastReceiver? = null
    // Filter of the running discovery: its code is the weakest signal (RSSI) still reported
    var scanInfo: ErrorInfo? = null

    // Ends discovery and drops the receiver, so no further device reaches scanCallback
    fun stopScan() {
        bluetoothAdapter?.cancelDiscovery()
        stateReceiver?.let { context.unregisterReceiver(it) }
        stateReceiver = null
        scanCallback = null
    }
}

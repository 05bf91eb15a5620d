package app.ble5

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.util.Log
import com.obrevo.protocol.ble.BleScanTool
import com.obrevo.protocol.ble.spec.DeviceWifiWithBle
import com.obrevo.protocol.utils.DeviceInfo
import app.ble.message.WifiConfig
import filter.BleScanFilter

/**
 * Scans for devices that advertise the Obrevo manufacturer data (id 0x0942, as BleAdvertiser
 * sends it: device type, subtype, two product-code bytes, ...) and reports each match.
 */
@SuppressLint("MissingPermission")
class BleScanner(val context: Context) {

    var needAllScanResult = false

    // The device picked from the results; with autoConnect the handover starts its GATT connection
    var wifiBleDevice: DeviceWifiWithBle? = null
        set(value) {
            field = value
            if (autoConnect) value?.connect()
        }
    // Auto networking: from the GATT link on, the peer and this phone trade the Wi-Fi details
    var autoNetwork = false

    // The Wi-Fi that the peer reports once auto networking has joined it
    var connectStateCallback: ((WifiConfig) -> Unit)? = null

    // Auto networking may go through the Kolun API, where LogConfig.isKolunLegal() allows it
    var isUseKolunScan = true
    private var scanner: BluetoothLeScanner? = null
    private var scanFilter: BleScanFilter? = null
    private var autoConnect = false
    private var resultCallback: ((ScanResult, DeviceInfo) -> Unit)? = null

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            analysisResult(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            results.forEach { analysisResult(it) }
        }

        override fun onScanFailed(errorCode: Int) {
            Log.e(TAG, "ble scan failed, errorCode is $errorCode")
        }
    }

    fun startScanAndConnect(autoConnect: Boolean, filter: BleScanFilter, callback: (ScanResult, DeviceInfo) -> Unit) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null || !adapter.isEnabled) {
            Log.e(TAG, "startScanAndConnect: bluetooth is off or missing")
            return
        }
        this.autoConnect = autoConnect
        scanFilter = filter
        resultCallback = callback
        scanner = adapter.bluetoothLeScanner
        scanner?.startScan(null, ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback)
        Log.i(TAG, "startScanAndConnect: scan started, autoConnect is $autoConnect")
    }

    private fun analysisResult(result: ScanResult) {
        val data = result.scanRecord?.getManufacturerSpecificData(MANUFACTURER_ID)
        val deviceInfo = parseDeviceInfo(data, result.device.address)
        if (deviceInfo == null) {
            if (needAllScanResult) Log.i(TAG, "not an obrevo device: ${result.device.address}")
            return
        }
        if (!needAllScanResult) {
            val filter = scanFilter ?: return
            val subTypes = filter.productSubTypeList
            if (subTypes != null && !subTypes.contains(data!![1])) {
                Log.e(TAG, "productSubType:${data[1].toInt()} not match")
                return
            }
            if (result.rssi < filter.minRssi) {
                Log.e(TAG, "rssi:${result.rssi} targetMinRssi:${filter.minRssi} not match")
                return
            }
        }
        // Connecting takes the first match, so scanning ends there
        if (autoConnect) stopScan()
        resultCallback?.invoke(result, deviceInfo)
    }

    /**
     * Links to the device that a scan found (its result, else the address in its info) over GATT.
     * A device that can't be reached fails at once: its address, no IP, reason -1.
     */
    fun connect(autoConnect: Boolean, deviceInfo: DeviceInfo, scanResult: ScanResult?,
                onConnected: (String?, String?) -> Unit, onFailed: (String?, String?, Int) -> Unit) {
        this.autoConnect = autoConnect
        val address = scanResult?.device?.address ?: deviceInfo.deviceMac
        val device = DeviceWifiWithBle(context, address)
        if (autoNetwork) device.callback = BleScanTool.AutoConnectCallback(this, onConnected, onFailed)
        // With autoConnect the setter starts the GATT link
        wifiBleDevice = device
        if (!autoConnect) device.connect()
        if (device.gatt == null) onFailed(address, null, -1)
    }

    fun stopScan() {
        scanner?.let {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (adapter != null && adapter.isEnabled) it.stopScan(scanCallback)
        }
        scanner = null
    }

    // Bluetooth went off (reason 1): the scan is gone and nothing more is reported
    fun stopScanAndClear(reason: Int) {
        Log.i(TAG, "stopScanAndClear, reason is $reason")
        stopScan()
        scanFilter = null
        resultCallback = null
    }

    companion object {
        const val MANUFACTURER_ID = 0x0942
        private const val TAG = "obrevoBLE"

        // Manufacturer data: type, subtype and the product code in two bytes, written as lower-case hex
        @JvmStatic
        fun parseDeviceInfo(data: ByteArray?, mac: String?): DeviceInfo? {
            if (data == null || data.size < 4) return null
            val productCode = String.format("%02x", data[2]) + String.format("%02x", data[3])
            return DeviceInfo(data[0], data[1], productCode, mac, false, null)
        }
    }
}

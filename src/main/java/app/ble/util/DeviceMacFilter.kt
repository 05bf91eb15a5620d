/*
 * Scan filter that logs each result and passes only results whose MAC equals the stored device's
 * MAC. The log shows the address, an optional name, a company id and RSSI, but only the address
 * affects the outcome.
 */
package app.ble.util

import android.util.SparseArray

import com.polidea.rxandroidble3.e_2

import io.reactivex.rxjava3.functions.Predicate
import timber.log.Timber
import scan.result.BleScanResult

class DeviceMacFilter<T>(
    @JvmField val includeName: Boolean,
    @JvmField val device: e_2
) : Predicate<BleScanResult> {

    override fun test(bleScanResult: BleScanResult): Boolean {
        val scanRecord = bleScanResult.scanRecord
        val manufacturerSpecificData: SparseArray<*>? = scanRecord.manufacturerSpecificData
        // Stays 0 without manufacturer data; otherwise it takes the first key, which in BLE
        // advertising is the company identifier.
        var companyId = 0
        if (manufacturerSpecificData != null && manufacturerSpecificData.size() > 0) {
            companyId = manufacturerSpecificData.keyAt(0)
        }
        val bluetoothDevice = bleScanResult.bleDevice
        // The name is logged only when includeName is set; otherwise null is logged.
        val deviceName: String? = if (includeName) {
            bluetoothDevice.name
        } else {
            null
        }

        Timber.tag("Fc#BaseConnectorImpl")
        Timber.i(
            "Found device address:%s name:%s companyId：%#x rssi:%d",
            *arrayOf<Any?>(bluetoothDevice.macAddress, deviceName, companyId, bleScanResult.rssi)
        )

        return bluetoothDevice.macAddress == device.macAddress
    }
}

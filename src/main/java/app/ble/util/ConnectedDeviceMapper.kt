/*
 * Maps a scan result to its device: it logs the MAC, emits the device through
 * connector.foundDevice, then returns that same device, so the emission happens before the value
 * continues downstream.
 */
package app.ble.util

import com.polidea.rxandroidble3.e_2

import functions.Mapper
import timber.log.Timber
import scan.result.BleScanResult

class ConnectedDeviceMapper<T, R>(@JvmField val connector: ImageTable) : Mapper<BleScanResult, e_2> {
    override fun apply(bleScanResult: BleScanResult): e_2 {
        Timber.tag("Fc#BaseConnectorImpl")
        Timber.i(
            "rxFoundConnect found device %s",
            *arrayOf<Any?>(bleScanResult.bleDevice.macAddress)
        )
        connector.foundDevice.emit(bleScanResult.bleDevice)
        return bleScanResult.bleDevice
    }
}

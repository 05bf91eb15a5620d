package app.ble.util

import com.polidea.rxandroidble3.e_2

import functions.Mapper
import logging.AppLogger
import scan.result.BleScanResult

class ConnectedDeviceMapper<T, R>(@JvmField val connector: ImageTable) : Mapper<BleScanResult, e_2> {
    override fun apply(bleScanResult: BleScanResult): e_2 {
        AppLogger.tree.tag("Fc#BaseConnectorImpl")
        AppLogger.tree.log(
            "rxFoundConnect found device %s",
            *arrayOf<Any?>(bleScanResult.bleDevice.macAddress)
        )
        // Every mapped result is emitted to foundDevice before it is returned downstream.
        connector.foundDevice.emit(bleScanResult.bleDevice)
        return bleScanResult.bleDevice
    }
}

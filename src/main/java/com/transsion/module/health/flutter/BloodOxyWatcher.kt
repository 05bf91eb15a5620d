/*
 * Suspends while collecting the device's blood-oxygen result flow and hands each value to
 * bloodOxyCollector; collectLatest cancels an unfinished earlier handling when a newer value
 * arrives.
 */
package com.transsion.module.health.flutter

import com.transsion.spi.devicemanager.IDeviceManagerSpi
import kotlinx.coroutines.flow.collectLatest

internal suspend fun watchBloodOxy(spi: IDeviceManagerSpi) {
    spi.getBloodOxyMeasureResulFlow().collectLatest { value ->
        bloodOxyCollector(value)
    }
}

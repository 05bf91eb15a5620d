/*
 * Emits an oxygen status value on the device manager's blood-oxygen result flow.
 */
package com.transsion.watchute

import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun handleOxygenStatus(value: Int) {
    (WatchUteConnection.deviceManager?.getBloodOxyMeasureResulFlow() as MutableSharedFlow<Int>?)?.emit(value)
}

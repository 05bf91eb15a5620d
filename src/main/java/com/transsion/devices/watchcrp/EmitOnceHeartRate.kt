/*
 * Pushes one heart rate value into the shared flow; emit may suspend.
 */
package com.transsion.devices.watchcrp

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitOnceHeartRate(
    _onceHeartRate: MutableSharedFlow<Int>,
    onceHeartRate: Int
) {
    _onceHeartRate.emit(onceHeartRate)
}

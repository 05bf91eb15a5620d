package com.transsion.devices.watchcrp

import kotlinx.coroutines.flow.d1_2

/**
 * Suspends, so it must be called from a coroutine. The value is passed through to emit unchanged.
 */
suspend fun emitOnceHeartRate(
    _onceHeartRate: d1_2<Int>,
    onceHeartRate: Int
) {
    _onceHeartRate.emit(onceHeartRate)
}

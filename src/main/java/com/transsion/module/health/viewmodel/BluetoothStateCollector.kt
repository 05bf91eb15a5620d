/*
 * Passes each Bluetooth enabled value to a new BluetoothOffHandler, and collectLatest cancels a
 * handler call that is still running when a newer value arrives.
 */
package com.transsion.module.health.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal class BluetoothStateCollector(
    private val model: HealthViewModel,
) {
    suspend operator fun invoke() {
        model.deviceManagerSpi.bluetoothEnableFlow.collectLatest {
            BluetoothOffHandler(model).invoke(it)
        }
    }
}

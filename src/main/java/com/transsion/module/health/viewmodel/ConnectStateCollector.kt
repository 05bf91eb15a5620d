/*
 * Passes each connection state to a new ConnectStateHandler, and a newer state cancels any handler
 * call still suspended, including a pending watch check.
 */
package com.transsion.module.health.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal class ConnectStateCollector(
    private val model: HealthViewModel,
) {
    suspend operator fun invoke() {
        model.deviceManagerSpi.connectStateFlow.collectLatest {
            ConnectStateHandler(model).invoke(it)
        }
    }
}

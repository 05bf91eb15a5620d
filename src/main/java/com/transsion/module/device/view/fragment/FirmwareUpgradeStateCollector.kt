/*
 * Passes each firmware upgrade state to handleFirmwareUpgrade; a newer state cancels any handler
 * run still in progress.
 */
package com.transsion.module.device.view.fragment

import kotlinx.coroutines.flow.collectLatest

suspend fun DeviceConnectedFragment.collectFirmwareUpgradeState() {
    deviceManager.firmwareUpgradeStateFlow.collectLatest {
        handleFirmwareUpgrade(it)
    }
}

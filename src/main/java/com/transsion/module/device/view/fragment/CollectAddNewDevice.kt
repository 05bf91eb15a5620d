package com.transsion.module.device.view.fragment

import kotlinx.coroutines.flow.collectLatest

/**
 * Observes and collects the new device added flow.
 */
internal suspend fun DeviceFragment.collectAddNewDevice() {
    // Collects the new device flow, handling only the latest value
    deviceManager.addNewDeviceFlow.collectLatest(NewDeviceFlowHandler(this)::invoke)
}

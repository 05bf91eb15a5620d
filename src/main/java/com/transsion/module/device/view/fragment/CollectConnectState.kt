package com.transsion.module.device.view.fragment

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the connection state of devices based on their media access control (MAC) address.
 */
internal suspend fun DeviceFragment.collectConnectStateWithMac() {
    // collectLatest cancels unfinished handling of a state when a newer one arrives.
    deviceManager.connectStateWithMacFlow.collectLatest(ConnectedStateWithMacHandler(this)::invoke)
}

/*
 * Renders every battery value the device manager emits, suspending until the flow ends or the
 * caller is cancelled.
 */
package com.transsion.module.device.view.fragment

internal suspend fun DeviceConnectedFragment.collectBattery() {
    deviceManager.connectDeviceBatteryFlow.collect { battery ->
        showBattery(battery)
    }
}

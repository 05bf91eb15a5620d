/*
 * Translates firmware-upgrade callbacks from the wearable link SDK into state objects tagged with
 * the device's classic MAC, and passes each one to the shared device manager through
 * firmwareUpdateProgressState. Download callbacks only report state. Install-phase callbacks also
 * toggle the manager's upgrading flag: starting and progress set it to true, while completion,
 * abort and error clear it. Errors and aborts produce the same error entity, so consumers receive
 * identical state for both.
 */
package com.transsion.common.device

import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity
import com.transsion.wearablelinksdk.listener.OnFirmwareUpgradeListener

internal class FirmwareUpgradeListener(private val device: BaseWearableDevice) :
    OnFirmwareUpgradeListener {

    override fun onError(code: Int, cause: String) {
        device.log("FirmwareUpgrade onError $code,$cause")
        BaseDevice.deviceManager.setJlDeviceUpgradingState(false)
        val state = DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateErrorEntity(device.classicMac)
        BaseDevice.deviceManager.firmwareUpdateProgressState(state)
    }

    override fun onFirmwareDownloadComplete() {
        device.log("FirmwareUpgrade onFirmwareDownloadComplete")
        val state = DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadCompleteEntity(device.classicMac)
        BaseDevice.deviceManager.firmwareUpdateProgressState(state)
    }

    override fun onFirmwareDownloadProgress(progress: Int) {
        // Negative download progress is dropped without reporting anything, whereas install
        // progress in onUpgradeProgressChanged is clamped instead.
        if (progress < 0) return
        val state = DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadProgressEntity(device.classicMac, progress)
        BaseDevice.deviceManager.firmwareUpdateProgressState(state)
    }

    override fun onFirmwareDownloadStarting() {
        val state = DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadStartEntity(device.classicMac)
        BaseDevice.deviceManager.firmwareUpdateProgressState(state)
    }

    override fun onUpgradeAborted() {
        device.log("FirmwareUpgrade onUpgradeAborted")
        // An abort is published as the same error entity as onError, after clearing the upgrading
        // flag.
        BaseDevice.deviceManager.setJlDeviceUpgradingState(false)
        val state = DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateErrorEntity(device.classicMac)
        BaseDevice.deviceManager.firmwareUpdateProgressState(state)
    }

    override fun onUpgradeCompleted() {
        device.log("FirmwareUpgrade onUpgradeCompleted")
        BaseDevice.deviceManager.setJlDeviceUpgradingState(false)
        val state = DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateCompleteEntity(device.classicMac)
        BaseDevice.deviceManager.firmwareUpdateProgressState(state)
    }

    override fun onUpgradeProgressChanged(progress: Int) {
        // The flag is set again on every progress tick, so it stays true even if
        // onUpgradeProgressStarting was never delivered.
        BaseDevice.deviceManager.setJlDeviceUpgradingState(true)
        device.log("FirmwareUpgrade onUpgradeProgressChanged $progress")
        // coerceAtLeast turns a value such as -1 into 0, so consumers never see negative progress.
        // Values above 100 pass through unchanged.
        val state = DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateProgressEntity(device.classicMac, progress.coerceAtLeast(0))
        BaseDevice.deviceManager.firmwareUpdateProgressState(state)
    }

    override fun onUpgradeProgressStarting() {
        device.log("FirmwareUpgrade onUpgradeProgressStarting")
        BaseDevice.deviceManager.setJlDeviceUpgradingState(true)
        val state = DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateStartUpdateEntity(device.classicMac)
        BaseDevice.deviceManager.firmwareUpdateProgressState(state)
    }
}

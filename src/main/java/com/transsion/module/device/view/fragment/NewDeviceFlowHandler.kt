/*
 * Handles each newly added device client. It records the client in the device manager when its MAC
 * is not in the history list. If the client arrives already connected while the fragment shows the
 * no-device page and the history is non-empty, it switches the main container to the
 * connected-devices fragment.
 */
package com.transsion.module.device.view.fragment

import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.HealthDeviceClient

internal class NewDeviceFlowHandler(
    private val fragment: DeviceFragment,
) {

    operator fun invoke(client: HealthDeviceClient) {
        LogUtil.verbose(fragment!!.TAG + ", getAddNewDeviceFlow() add new device($client)")
        val historyDeviceSnapshot = fragment!!.deviceManager.getHistoryConnectDeviceAsync()
        var deviceExists = false
        // Matching is by MAC only. An existing history entry is left as it is and nothing about it
        // is updated.
        for (device in historyDeviceSnapshot) {
            if (device.mac == client!!.mac) {
                deviceExists = true
            }
        }
        if (!deviceExists) {
            fragment!!.deviceManager.addConnectedClient(client)
        }
        // All three conditions must hold. For example, an already-connected client does nothing
        // here if noDeviceConnected is false.
        if (client!!.mConnectState === ConnectState.STATE_CONNECTED && fragment!!.noDeviceConnected &&
            historyDeviceSnapshot!!.size > 0
        ) {
            val binding = fragment!!.binding!!
            binding.deviceIvScanDevice.setImageResource(R.drawable.device_ic_add_device)
            fragment!!.viewModel.onState.value = false
            val transactionNoDevice = fragment!!.getChildFragmentManager().findFragmentByTag(
                DeviceNoConnectFragment::class.simpleName
            )
            val transaction = fragment!!.getChildFragmentManager().beginTransaction()

            if (transactionNoDevice != null) {
                transaction.remove(transactionNoDevice)
            }
            // The connected fragment is tagged with its class name, which is the tag refreshPage
            // in ConnectedStateWithMacHandler looks up when removing it.
            transaction.replace(
                R.id.device_fl_main_container,
                fragment!!.getConnectedFragment(), DeviceConnectedFragment::class.java.simpleName
            )
            transaction.commit()
            LogUtil.debug(fragment!!.TAG + " , 切换新的列表界面 DeviceConnectedFragment")
        }
    }
}

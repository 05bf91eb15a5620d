/*
 * Binds a newly connected health device to the connected-device screen. It starts the
 * first-connection steps in their own coroutine, publishes the client to the view model, then
 * rebinds the layout, installs the history list adapter and shows the current battery level.
 */
package com.transsion.module.device.view.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.transsion.module.device.view.adapter.DeviceConnectedListAdapter
import com.transsion.spi.devicemanager.device.AbsHealthDevice
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.bindConnectedDevice(device: AbsHealthDevice,fragment:DeviceConnectedFragment,activity: FragmentActivity) {
    // This launch is not awaited, so the binding below runs while the first-connection steps are
    // still in progress.
    launch {
        runDeviceConnectedTask(fragment)
    }
    // The device must be a HealthDeviceClient, because any other subtype makes this cast throw.
    val client = device as HealthDeviceClient

    fragment.viewModel.connectedClient.value = client

    // The fragment's binding must exist here, so this may only be called while its view is alive.
    val binding = fragment.binding!!
    binding.clearDevice()
    binding.lifecycleOwner = fragment.viewLifecycleOwner
    binding.setDeviceClient(
        fragment.deviceManager.getConnectedDevice() as HealthDeviceClient
    )

    binding.historyList.layoutManager = LinearLayoutManager(activity)

    fragment.viewModel.asyncData(false)
    binding.historyList.itemAnimator = null

    binding.historyList.adapter = DeviceConnectedListAdapter(
        activity, fragment.viewModel,fragment.lifecycleScope,client.isCircleDial(),fragment.viewModel.functionList,fragment.viewLifecycleOwner,fragment.itemClickListener
    )

    val batteryEntity = client.getBattery()!!
    fragment.updateBatteryIcon(batteryEntity.battery, batteryEntity.isCharging)

}

/**
 * First-connection work for a newly bound device: the OS check, the stored first-connect flag and
 * the menstrual data upload, in that order.
 */
internal suspend fun runDeviceConnectedTask(fragment: DeviceConnectedFragment) {
    fragment.checkTranOsType()
    fragment.markFirstConnect()
    fragment.uploadMenstrualData()
}

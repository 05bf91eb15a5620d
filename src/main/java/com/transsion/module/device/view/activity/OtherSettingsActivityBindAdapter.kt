/*
 * Starts the view model's data load, then builds a DeviceConnectedListAdapter from the view model,
 * its function list, the lifecycle scope and the client's circle-dial flag, and sets it on the
 * activity's list.
 */
package com.transsion.module.device.view.activity

import androidx.lifecycle.lifecycleScope
import com.transsion.module.device.view.adapter.DeviceConnectedListAdapter
import com.transsion.spi.devicemanager.device.HealthDeviceClient

internal fun OtherSettingsActivity.bindAdapter(client: HealthDeviceClient) {

    viewModel.asyncData(true)

    adapter = DeviceConnectedListAdapter(
        this,
        viewModel,
        lifecycleScope,
        client.isCircleDial(),
        viewModel.functionList,
        this,
        itemClickListener
    )

    mBinding.list.adapter = adapter

}

/*
 * Stores a firmware upgrade triple on the view model and refreshes the state of function item 512.
 */
package com.transsion.module.device.view.fragment

import com.transsion.common.utils.LogUtil
import kotlin.Triple

fun DeviceConnectedFragment.handleFirmwareUpgrade(triple: Triple<Int, String, String>) {
    LogUtil.verbose("DeviceConnectedFragment, firmware upgrade: $triple")
    viewModel.mUpdateInfoTriple = triple

    // 更新UI
    val index = viewModel.findFunctionIndex(512)
    // Only positive indexes pass, so an item at index 0 is left unchanged as well.
    if (index > 0) {
        viewModel.updateFunctionViewState(index, triple.first == 3)
    }
}

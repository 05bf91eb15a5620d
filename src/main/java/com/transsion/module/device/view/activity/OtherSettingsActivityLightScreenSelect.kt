/*
 * Sends the screen-on time picked at the given index to the connected device, then moves to the
 * main thread so saveLightScreenTime can update the list and dismiss the dialog.
 */
package com.transsion.module.device.view.activity

import android.app.Dialog
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OtherSettingsActivity.selectLightScreenTime(
    index: Int,
    functionEntity: HistoryConnectDeviceFunctionEntity,
    dialog: Dialog
) {


    LogUtil.info("select index:$index")

    // With no connected client nothing is sent, yet the row is still relabelled.
    viewModel.connectedClient.value?.sendDisplayTime(viewModel.mLightScreenTimeOptions[index].first.toInt())
    withContext(Dispatchers.Main) {
        saveLightScreenTime(functionEntity, index, dialog)
    }
}

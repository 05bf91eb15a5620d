/*
 * Writes the chosen time format label into the matching function row, refreshes that row, and then
 * closes the dialog.
 */
package com.transsion.module.device.view.activity

import android.app.Dialog
import com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity

internal fun OtherSettingsActivity.setTimeFormatSubTitle(
    functionEntity: HistoryConnectDeviceFunctionEntity, index: Int, dialog: Dialog
) {
    val position = viewModel.findFunctionIndex(functionEntity.operateType)
    // The row lookup is skipped when the function is not found (negative position), and the dialog
    // is still dismissed.
    val entity = if (position >= 0) adapter?.data?.value?.get(position) else null
    if (entity is HistoryConnectDeviceFunctionEntity) {
        entity.subTitle = viewModel.mTimeFormatOptions[index].second
    }
    if (position >= 0) {
        adapter?.notifyItemChanged(position)
    }
    dialog.dismiss()
}

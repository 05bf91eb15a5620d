/*
 * Applies a chosen screen-on time to the list: it relabels the matching function row with the
 * option text, sends the choice as a tracking event, refreshes that row and closes the picker
 * dialog.
 */
package com.transsion.module.device.view.activity

import android.app.Dialog
import android.os.Bundle
import com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity
import com.transsion.baselib.utils.BaseLibConfig
import app.text.TextLogHelper
import athena.AthenaConfig

internal fun OtherSettingsActivity.saveLightScreenTime(
    functionEntity: HistoryConnectDeviceFunctionEntity,
    index: Int,
    dialog: Dialog
) {
    val findFunctionIndex = viewModel.findFunctionIndex(functionEntity.operateType)
    // the function may be missing from the list, in which case the index is negative
    val item = adapter?.data?.value?.getOrNull(findFunctionIndex)
    if (item is HistoryConnectDeviceFunctionEntity) {
        // The index is the dialog position and must lie within mLightScreenTimeOptions; the pair's
        // second value is the label shown.
        item.subTitle = viewModel.mLightScreenTimeOptions[index].second

        val mBundle =  Bundle()
        mBundle.putString("status",item.subTitle)
        BaseLibConfig.logInfo("bright_screen_time" + "sendAthenaData:")
        val trackId = AthenaConfig.appId
        // Without an app id no event is sent, but the row is still refreshed.
        if (trackId != null) {
            TextLogHelper.sendBundleMessage("bright_screen_time", trackId.toInt(), mBundle)
        }

    }

    if (findFunctionIndex >= 0) {
        adapter?.notifyItemChanged(findFunctionIndex)
    }

    dialog.dismiss()
}

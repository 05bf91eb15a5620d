/*
 * Reads the device's current temperature format, then on the main thread shows a list dialog of
 * the option labels with that index preselected. Picking an item goes to ItemClickHandler, and
 * cancel only dismisses the dialog.
 */
package com.transsion.module.device.view.activity

import com.transsion.common.bean.DialogBean
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.R
import com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 温度格式
 */
internal suspend fun querySetTemperatureFormat(
    activity: OtherSettingsActivity, functionEntity: HistoryConnectDeviceFunctionEntity
) {
    // This is null when no client is connected, and the dialog is still shown with that null
    // default index.
    val index = activity.viewModel.connectedClient.value?.queryTemperatureFormat()

    withContext(Dispatchers.Main) {
        // The dialog is built and shown on the main thread because the query above may run off it.
        CurrencyDialog().apply {
            mDialogBean = DialogBean().apply {
                mTitle = activity.getString(R.string.device_function_temperature_format)
                mItemList = activity.viewModel.mTemperatureOptions.map {
                    it.second
                } as ArrayList<String>
                mDefaultIndex = index
                mOnItemClickListener = ItemClickHandler(activity, functionEntity)
                mNegativeButtonText = activity.getString(R.string.device_common_cancel)
                mNegativeOnClickListener = CancelClickHandler()
            }
        }.show(activity.supportFragmentManager, "showSetTemperatureFormat")
    }
}

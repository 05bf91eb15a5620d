/*
 * Reads the connected device's time format, then shows a single-choice dialog of the view model's
 * time format options on the main thread. Choosing an entry sends that option's value to the
 * device on the IO dispatcher, then returns to the main thread to update the function entry's
 * subtitle. Cancel just dismisses the dialog.
 */
package com.transsion.module.device.view.activity

import androidx.appcompat.app.AlertDialog
import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.ActionCallback
import com.transsion.common.view.CurrencyDialog
import com.transsion.common.view.IndexedActionCallback
import com.transsion.module.device.R
import com.transsion.module.device.bean.HistoryConnectDeviceEntity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 查询设备当前时间格式并弹出时间格式选择弹窗
 * @param functionEntity 当前功能 Entity
 */
internal suspend fun OtherSettingsActivity.showSetTimeFormat(
    functionEntity: HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity
) {
    //获取默认选中
    val client = viewModel.connectedClient.value
    // With no connected client this is null, and the dialog receives a null default index.
    // Otherwise the returned value is used directly as a position in mTimeFormatOptions.
    val currentTimeFormat = client?.queryTimeFormat()
    //弹出弹窗
    withContext(Dispatchers.Main) {
        val bean = DialogBean().apply {
            mTitle = getString(R.string.health_device_time_format)
            // Each option pairs a device value (first) with its label (second); the clicked index
            // maps back to the same pair when sending.
            mItemList = viewModel.mTimeFormatOptions.map { it.second }
            mDefaultIndex = currentTimeFormat
            mOnItemClickListener = object : IndexedActionCallback {
                override fun onActionIndex(dialog: AlertDialog, index: Int) {
                    // The send runs off the main thread; the subtitle change must then go back to
                    // Main because it touches views.
                    lifecycleScope.launch(Dispatchers.IO) {
                        LogUtil.d("select index:$index")
                        // If the client has disconnected by the time of the click, nothing is
                        // sent, but the subtitle is still updated below.
                        viewModel.connectedClient.value?.sendTimeFormat(
                            viewModel.mTimeFormatOptions[index].first
                        )
                        withContext(Dispatchers.Main) {
                            setTimeFormatSubTitle(functionEntity, index, dialog)
                        }
                    }
                }
            }
            mNegativeButtonText = getString(R.string.device_common_cancel)
            mNegativeOnClickListener = object : ActionCallback {
                override fun onAction(dialog: AlertDialog) {
                    dialog.dismiss()
                }
            }
        }
        // The dialog is shown through the activity's fragment manager under the tag passed here.
        val multiChoiceDialog = CurrencyDialog()
        multiChoiceDialog.mDialogBean = bean
        multiChoiceDialog.show(
            supportFragmentManager,
            "showSetTimeFormat"
        )
    }
}

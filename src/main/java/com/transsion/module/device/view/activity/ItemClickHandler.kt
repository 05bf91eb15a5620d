/*
 * Handles a choice in the temperature format list: it sends the chosen option to the connected
 * device on the IO dispatcher, then on the main thread writes that option's label into the
 * matching function row and refreshes the row.
 */
package com.transsion.module.device.view.activity

import androidx.appcompat.app.AlertDialog
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.IndexedActionCallback
import com.transsion.module.device.bean.HistoryConnectDeviceEntity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ItemClickHandler(
    private val activity: OtherSettingsActivity,
    private val functionEntity: HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity
) : IndexedActionCallback {
    override fun onActionIndex(dialog: AlertDialog, index: Int) {
        // If no client is connected, the send is skipped, but the row is still updated and the
        // dialog is still closed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            LogUtil.info("select index:$index")
            activity.viewModel.connectedClient.value?.sendTemperatureFormat(
                activity.viewModel.mTemperatureOptions[index].first
            )
            withContext(Dispatchers.Main) {
                // A negative position means the function row was not found; in that case only the
                // dialog is dismissed.
                val position = activity.viewModel.findFunctionIndex(functionEntity.operateType)
                val entity = if (position >= 0) activity.adapter?.data?.value?.get(position) else null
                if (entity is HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity) {
                    entity.subTitle = activity.viewModel.mTemperatureOptions[index].second
                }
                if (position >= 0) {
                    activity.adapter?.notifyItemChanged(position)
                }
                dialog.dismiss()
            }
        }
    }
}

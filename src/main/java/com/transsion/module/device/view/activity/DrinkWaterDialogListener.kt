/*
 * Handles the confirm button of the drink-water period dialog. ref.element is the index of the
 * chosen entry in mDrinkWaterPeriodOptions, and the entry's second value is the period used
 * throughout. The handler stores the period in the view model's drinkWaterData and refreshes the
 * matching settings row and its subtitle. It then turns the reminder on and sends the updated bean
 * through the connected client, if there is one.
 */
package com.transsion.module.device.view.activity

import com.transsion.common.view.ActionCallback
import com.transsion.module.device.R
import com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity
import com.transsion.spi.devicemanager.device.watch.WatchDrinkWaterBean
import kotlin.jvm.internal.Ref

class DrinkWaterDialogListener(val bean: WatchDrinkWaterBean?, val activity: OtherSettingsActivity, val ref: Ref.IntRef, val entity: HistoryConnectDeviceFunctionEntity) : ActionCallback {
    override fun onAction(dialog: androidx.appcompat.app.AlertDialog) {
        dialog.dismiss()
        // When a bean is supplied it is written back as drinkWaterData's value, so the update
        // below works on it. Otherwise the existing value is used, and if that is null nothing is
        // sent.
        if (bean != null) {
            val drinkWaterBean = bean
            drinkWaterBean.period = activity.viewModel.mDrinkWaterPeriodOptions[ref.element].second
            activity.viewModel.drinkWaterData.value = drinkWaterBean
        }
        // findFunctionIndex gives the row for this function; a negative index skips both the row
        // refresh and the subtitle update.
        val position = activity.viewModel.findFunctionIndex(entity.operateType)
        if (position >= 0) {
            activity.adapter?.notifyItemChanged(position)
        }
        val item = if (position >= 0) activity.adapter?.data?.value?.get(position) else null
        (item as? HistoryConnectDeviceFunctionEntity)?.subTitle =
            String.format(
                activity.getString(R.string.device_drink_water_reminder_period_subtitle),
                *arrayOf<Any?>(activity.viewModel.mDrinkWaterPeriodOptions[ref.element].second)
            )
        activity.viewModel.drinkWaterData.value?.apply {
            period = activity.viewModel.mDrinkWaterPeriodOptions[ref.element].second
            // Count is 12 divided by the period over 60, truncated to an integer: a period of 90
            // gives 12 / 1.5 = 8, and 50 gives 12 / 0.833 = 14.4, which becomes 14.
            count = (12f / (activity.viewModel.mDrinkWaterPeriodOptions[ref.element].second.toInt() / 60f)).toInt()
        }?.let {
            activity.viewModel.drinkWaterData.value?.enable = true
            activity.viewModel.drinkWaterEnabled.value = true
            // The bean produced by apply is the one sent to the device.
            activity.viewModel.connectedClient.value?.sendDrinkWaterReminder(it)
        }
    }
}

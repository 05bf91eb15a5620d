/*
 * Reacts to the step notification switch on MessageSettingsActivity. Turning it on saves the new
 * state through the activity's view model right away. Turning it off instead builds a confirm
 * dialog, keeps its builder in activity.dialogBuilder and shows it. The switch and the activity
 * are handed to the confirm, cancel and dismiss listeners.
 */
package com.transsion.module.mine.view.activity

import android.widget.CompoundButton
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.showDialog
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.mine.R

class StepNotificationSwitchListener(private val activity: MessageSettingsActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        LogUtil.info("switchStepNotification, isChecked: $isChecked")
        // Unchecking makes no view model call here; the outcome depends on the dialog's listeners,
        // which receive buttonView.
        if (!isChecked) {
            //show dialog
            activity.dialogBuilder = CurrencyDialog.Builder(activity.applicationContext).setMessage(
                activity.getString(
                    R.string.mine_show_step_notification_dialog_content,
                    activity.resources.getString(R.string.app_name)
                )
            ).setCancelable(true).setFromAct(false)
                .setTitle(activity.getString(R.string.mine_show_step_notification_dialog_title))
                .setPositiveButton(
                    activity.getString(R.string.common_confirm),
                    MessageSettingsDisableListener(buttonView, activity)
                ).setNegativeButton(
                    activity.getString(R.string.common_cancel),
                    MessageSettingsEnableListener(
                        buttonView, activity
                    )
                )
                .setOnDismissListener(ButtonCheckDismissListener(buttonView, activity))
            // dialogBuilder was assigned just above, so the !! does not hit null on this path.
            val dialog = activity.dialogBuilder!!.build()
            // Shown through the activity's fragment manager under the tag
            // step_notification_dialog.
            dialog.showDialog(
                activity.supportFragmentManager,
                "step_notification_dialog",
                true
            )
        } else {
            // isChecked is always true in this branch.
            activity.viewModel.updateStepNotification(isChecked)
        }
    }
}

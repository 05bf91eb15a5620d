package com.transsion.module.mine.view.activity

import android.content.DialogInterface
import android.widget.CompoundButton

//关闭权限提示弹窗，设置button为true
class ButtonCheckDismissListener(
    private val buttonView: CompoundButton,
    private val settingsActivity: MessageSettingsActivity
) : DialogInterface.OnDismissListener {
    /**
     * However the dialog closes, the button is checked again and showStepNotification is set to true.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        dialog?.dismiss()
        buttonView.isChecked = true
        settingsActivity.viewModel.showStepNotification.setValue(true)
    }
}

/*
 * Confirm action for turning step notifications off. It closes the dialog and clears the builder
 * dialog's dismiss listener. It then saves the disabled setting through updateStepNotification,
 * unchecks the switch and sets showStepNotification to false.
 */
package com.transsion.module.mine.view.activity;

import android.widget.CompoundButton;

import com.transsion.common.view.ActionCallback;
import com.transsion.common.view.CurrencyDialog;

public final class MessageSettingsDisableListener implements ActionCallback {
    public final CompoundButton button;
    public final MessageSettingsActivity activity;

    public MessageSettingsDisableListener(CompoundButton button, MessageSettingsActivity activity) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onAction(androidx.appcompat.app.AlertDialog dialog) {
        dialog.dismiss();
        MessageSettingsActivity settingsActivity = activity;
        CurrencyDialog.Builder builder = settingsActivity.getDialogBuilder();
        // With no builder, only the dismiss-listener step is skipped; the state updates below
        // still run.
        if (builder != null) {
            builder.getDialog().setMOnDismissListener(null);
        }
        settingsActivity.getViewModel().updateStepNotification(false);
        button.setChecked(false);
        settingsActivity.getViewModel().getShowStepNotification().setValue(false);
    }
}

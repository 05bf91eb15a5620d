/*
 * Confirm action for turning step notifications on: it closes the dialog, checks the switch and
 * sets showStepNotification to true. Unlike the disable path, it calls no updateStepNotification
 * and leaves the dismiss listener in place.
 */
package com.transsion.module.mine.view.activity;

import android.widget.CompoundButton;

import com.transsion.common.view.ActionCallback;

public final class MessageSettingsEnableListener implements ActionCallback {
    public final CompoundButton button;
    public final MessageSettingsActivity activity;

    public MessageSettingsEnableListener(CompoundButton button, MessageSettingsActivity activity) {
        this.button = button;
        this.activity = activity;
    }

    @Override
    public final void onAction(androidx.appcompat.app.AlertDialog dialog) {
        dialog.dismiss();
        button.setChecked(true);
        activity.getViewModel().getShowStepNotification().setValue(Boolean.TRUE);
    }
}

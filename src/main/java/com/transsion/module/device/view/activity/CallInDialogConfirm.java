/*
 * Confirm action for a dialog shown by CallInActivity. It closes the dialog, then calls the shared
 * openAppSettings helper with the held activity as the context.
 */
package com.transsion.module.device.view.activity;

import androidx.appcompat.app.AlertDialog;

import com.transsion.common.utils.ContextKt;
import com.transsion.common.view.ActionCallback;

public final class CallInDialogConfirm implements ActionCallback {
    public final CallInActivity activity;

    public CallInDialogConfirm(CallInActivity callInActivity) {
        this.activity = callInActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog dialog) {
        dialog.dismiss();
        ContextKt.openAppSettings(this.activity);
    }
}

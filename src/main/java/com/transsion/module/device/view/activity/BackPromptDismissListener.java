/*
 * Dialog action that only dismisses the dialog it is given and has no other effect.
 */
package com.transsion.module.device.view.activity;

import androidx.appcompat.app.AlertDialog;

import com.transsion.common.view.ActionCallback;

public final class BackPromptDismissListener implements ActionCallback {
    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog dialog) {
        dialog.dismiss();
    }
}

/*
 * Dialog action that dismisses the dialog and then calls launchActivity with false on the owning
 * permission fragment.
 */
package com.transsion.module.sport.utils;

import androidx.appcompat.app.AlertDialog;
import com.transsion.common.view.ActionCallback;

public final class ForegroundPermissionDenyClick implements ActionCallback {

    private final PermissionProcess process;

    public ForegroundPermissionDenyClick(PermissionProcess fragment) {
        this.process = fragment;
    }

    @Override
    public final void onAction(AlertDialog dialog) {
        dialog.dismiss();
        int requestCode = PermissionProcess.ACTIVITY_RECOGNITION_CODE;
        this.process.launchActivity(false);
    }
}

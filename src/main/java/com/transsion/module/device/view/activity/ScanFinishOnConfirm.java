/*
 * Confirm action on the scan screen. It closes the dialog, then finishes DeviceScanActivity, so
 * confirming the prompt also leaves the screen.
 */
package com.transsion.module.device.view.activity;

import androidx.appcompat.app.AlertDialog;

import com.transsion.common.view.ActionCallback;

public final class ScanFinishOnConfirm implements ActionCallback {
    public final DeviceScanActivity activity;

    public ScanFinishOnConfirm(DeviceScanActivity deviceScanActivity) {
        this.activity = deviceScanActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog dialog) {
        dialog.dismiss();
        this.activity.finish();
    }
}

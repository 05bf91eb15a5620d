/*
 * Close action on the scan screen. It dismisses the dialog, then finishes DeviceScanActivity, so
 * closing the prompt also leaves the screen.
 */
package com.transsion.module.device.view.activity;

import androidx.appcompat.app.AlertDialog;

import com.transsion.common.view.ActionCallback;

public final class ScanCloseListener implements ActionCallback {
    public final DeviceScanActivity activity;

    public ScanCloseListener(DeviceScanActivity deviceScanActivity) {
        this.activity = deviceScanActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog dialog) {
        dialog.dismiss();
        this.activity.finish();
    }
}

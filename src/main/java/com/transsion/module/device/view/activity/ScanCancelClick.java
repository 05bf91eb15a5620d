/*
 * Cancel action on the scan screen. It closes the dialog, finishes DeviceScanActivity and resets
 * the activity's gpsDialogShown flag.
 */
package com.transsion.module.device.view.activity;

import androidx.appcompat.app.AlertDialog;

import com.transsion.common.view.ActionCallback;

public final class ScanCancelClick implements ActionCallback {
    public final DeviceScanActivity activity;

    public ScanCancelClick(DeviceScanActivity deviceScanActivity) {
        this.activity = deviceScanActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog dialog) {
        dialog.dismiss();
        DeviceScanActivity deviceScanActivity = this.activity;
        deviceScanActivity.finish();
        // The flag is still cleared after finish(), because finish() only schedules teardown.
        deviceScanActivity.gpsDialogShown = false;
    }
}
